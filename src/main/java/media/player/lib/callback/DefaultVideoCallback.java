package media.player.lib.callback;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoPlayer;

/** VideoPlayer's callback until setCallback: does nothing. */
public class DefaultVideoCallback implements VideoCallback {
    public void initServices(VideoPlayer player) {}
    public void onPlayerReady(VideoPlayer player) {}
    public void onPlayerStarted(VideoPlayer player) {}
    public void onPlayerStopped(VideoPlayer player) {}
    public void onPlayerHidden(VideoPlayer player) {}
    public void onLockChanged(VideoPlayer player, boolean isLocked) {}
    public void onFullscreenChanged(VideoPlayer player, boolean isFullscreen) {}
    public void onPlaybackError(VideoPlayer player, Exception e) {}
    public void onRotateClick(VideoPlayer player, boolean portrait) {}
    public void onVideoSizeChanged(VideoPlayer player, float width, float height, float viewWidth, float viewHeight, float videoWidth) {}
    public void onNextClick(VideoPlayer player) {}
    public void onPreviousClick(VideoPlayer player) {}
    public void onFloatClick(VideoPlayer player, boolean toggled) {}
    public void onForegroundToggle(VideoPlayer player, boolean started) {}
    public void onPositionChanged(int position) {}
    public void onVideoChanged(VideoPlayer player, int position) {}
}
