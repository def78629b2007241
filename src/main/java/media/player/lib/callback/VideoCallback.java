package media.player.lib.callback;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoPlayer;

/** The one callback interface of VideoPlayer; MainActivity1 implements it. */
public interface VideoCallback {
    // Before the source is loaded.
    void initServices(VideoPlayer player);

    void onPlayerReady(VideoPlayer player);

    void onPlayerStarted(VideoPlayer player);

    // Paused.
    void onPlayerPaused(VideoPlayer player);

    // Playback reached the end.
    void onPlaybackCompleted(VideoPlayer player);

    // The pause button was pressed.
    void onPauseClick(VideoPlayer player, boolean paused);

    // Controls shown (true) or hidden (false).
    void onControlsVisibilityChanged(VideoPlayer player, boolean controlsShown);

    void onPlaybackError(VideoPlayer player, Exception e);

    // Rotation lock turned on (true) or off.
    void onRotationLockChanged(VideoPlayer player, boolean rotationLocked);

    // The fitted video size, the view size, and the video's own width.
    void onVideoSizeChanged(VideoPlayer player, float width, float height, float viewWidth, float viewHeight, float videoWidth);

    void onNextClick(VideoPlayer player);

    void onPreviousClick(VideoPlayer player);

    void onFloatClick(VideoPlayer player, boolean toggled);

    // The audio-only button.
    void onForegroundToggle(VideoPlayer player, boolean started);

    // Buffered percentage.
    void onBufferingUpdate(int percent);

    // A row of the more-videos list was picked.
    void onVideoChanged(VideoPlayer player, int position);
}
