/*
 * Shows a loaded native content ad in the activity's fl_adplaceholder frame. It inflates
 * ad_content, fills it through Sec_Start_Activity.populateContentAdView, then makes it the frame's
 * only child; the ad object itself is not stored on the activity.
 */
package app.splash.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

public class SecStartContentAdListener implements NativeContentAd.OnContentAdLoadedListener {

    public final Sec_Start_Activity activity;

    public SecStartContentAdListener(Sec_Start_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        // Looked up in the activity's current content view; if it is absent the result is null and
        // removeAllViews below throws a NullPointerException.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        // Inflated without a parent, so the frame applies its own default layout params when the
        // view is added.
        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, null);
        Sec_Start_Activity.populateContentAdView(activity, contentAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
