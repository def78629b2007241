/*
 * Completes a folder tap that waited for the interstitial: on close it requests a new ad, then
 * opens the folder kept in scrollPosition.
 */
package video.player.app.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoFolders;

/**
 * VideoFolders' interstitial listener: as the ad closes, loads the next one and opens the folder
 * that was tapped.
 */
public class FullScreenAdListener extends AdListener {
    public final VideoFolders activity;

    public FullScreenAdListener(VideoFolders activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The next ad is requested before leaving the screen.
        VideoFolders.interstitialAd.loadAd(new AdRequest.Builder().build());
        FolderClickListener.openFolder(activity);
    }
}
