package media.player.lib.callback;

/** The interface VideoPlayer implements; nothing is called through it, so it declares nothing. */
public interface PlayerControls {
}
