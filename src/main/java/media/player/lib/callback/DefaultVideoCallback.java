package media.player.lib.callback;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoPlayer;

/** VideoPlayer's callback until setCallback: does nothing. */
public class DefaultVideoCallback implements VideoCallback {
    public void initServices(VideoPlayer player) {}
    public void onPlayerReady(VideoPlayer player) {}
    public void onPlayerStarted(VideoPlayer player) {}
    public void onPlayerPaused(VideoPlayer player) {}
    public void onPlaybackCompleted(VideoPlayer player) {}
    public void onPauseClick(VideoPlayer player, boolean paused) {}
    public void onControlsVisibilityChanged(VideoPlayer player, boolean controlsShown) {}
    public void onPlaybackError(VideoPlayer player, Exception e) {}
    public void onRotationLockChanged(VideoPlayer player, boolean rotationLocked) {}
    public void onVideoSizeChanged(VideoPlayer player, float width, float height, float viewWidth, float viewHeight, float videoWidth) {}
    public void onNextClick(VideoPlayer player) {}
    public void onPreviousClick(VideoPlayer player) {}
    public void onFloatClick(VideoPlayer player, boolean toggled) {}
    public void onForegroundToggle(VideoPlayer player, boolean started) {}
    public void onBufferingUpdate(int percent) {}
    public void onVideoChanged(VideoPlayer player, int position) {}
}
