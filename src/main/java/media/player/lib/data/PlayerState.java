package media.player.lib.data;

/** True while the player's more-videos list is open; the next tap on the video closes it. */
public class PlayerState {
    public static boolean moreVideosShown;
}
