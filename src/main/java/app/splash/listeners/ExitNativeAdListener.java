package app.splash.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Exit_Activity;

/**
 * Shows each delivered object in the exit layout's ad placeholder and keeps it on the activity as
 * nativeAd.
 */
public class ExitNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Exit_Activity activity;

    public ExitNativeAdListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // destroy() is called on the previously held object before it is replaced, so the activity
        // holds only the newest.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        FrameLayout frameLayout = (FrameLayout) activity.exitLayout.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing first keeps exactly one ad view in the placeholder when ads arrive repeatedly.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
