package media.player.lib.callback;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoPlayer;

/** The one callback interface of VideoPlayer; MainActivity1 implements it. */
public interface VideoCallback {
    // Before the source is loaded.
    void initServices(VideoPlayer player);

    void onPlayerReady(VideoPlayer player);

    void onPlayerStarted(VideoPlayer player);

    // Paused.
    void onPlayerStopped(VideoPlayer player);

    // Playback reached the end.
    void onPlayerHidden(VideoPlayer player);

    // The pause button was pressed.
    void onLockChanged(VideoPlayer player, boolean isLocked);

    // Controls shown (true) or hidden (false).
    void onFullscreenChanged(VideoPlayer player, boolean isFullscreen);

    void onPlaybackError(VideoPlayer player, Exception e);

    // Rotation lock turned on (true) or off.
    void onRotateClick(VideoPlayer player, boolean portrait);

    // The fitted video size, the view size, and the video's own width.
    void onVideoSizeChanged(VideoPlayer player, float width, float height, float viewWidth, float viewHeight, float videoWidth);

    void onNextClick(VideoPlayer player);

    void onPreviousClick(VideoPlayer player);

    void onFloatClick(VideoPlayer player, boolean toggled);

    // The audio-only button.
    void onForegroundToggle(VideoPlayer player, boolean started);

    // Buffered percentage.
    void onPositionChanged(int position);

    // A row of the more-videos list was picked.
    void onVideoChanged(VideoPlayer player, int position);
}
