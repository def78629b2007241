/*
 * Receives each loaded unified native ad for the second start screen, keeps it in
 * activity.nativeAd and renders it into fl_adplaceholder. The view is inflated from ad_unified,
 * filled by activity.populateNativeAdView, then becomes the frame's only child.
 */
package app.splash.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

public class SecStartUnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Sec_Start_Activity activity;

    public SecStartUnifiedAdListener(Sec_Start_Activity secStartActivity) {
        this.activity =secStartActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // destroy() is called on the held object before it is replaced, so the activity keeps only the
        // newest.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        // Must be in the activity's current layout; a null lookup makes removeAllViews below
        // throw.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Filled before it is attached to the frame.
        activity.populateNativeAdView(unifiedNativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
