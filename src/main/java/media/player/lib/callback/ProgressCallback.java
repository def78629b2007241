package media.player.lib.callback;

/** Told the position and duration (ms) on each progress tick. */
public interface ProgressCallback {
    void onProgressUpdate(int position, int duration);
}
