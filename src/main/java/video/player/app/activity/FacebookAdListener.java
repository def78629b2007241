/*
 * Answers the Facebook interstitial's loaded, displayed and dismissed events with empty handlers,
 * so these events change no state and can arrive in any order without effect.
 */
package video.player.app.activity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoFolders;

/**
 * VideoFolders' Facebook interstitial listener. VideoFolders' adRunnable shows the ad once it is
 * loaded, and a new ad is made on every resume, so no event needs an action.
 */
public class FacebookAdListener implements InterstitialAdListener {

    public FacebookAdListener(VideoFolders activity) {
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
    }

    @Override
    public void onInterstitialDisplayed(InterstitialAd ad) {
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
    }
}
