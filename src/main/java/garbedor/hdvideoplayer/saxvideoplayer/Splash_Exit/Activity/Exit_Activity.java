package garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.splash.listeners.ExitAdFailListener;
import app.splash.listeners.ExitNativeAdListener;

import garbedor.hdvideoplayer.saxvideoplayer.R;

/**
 * The exit screen: a native ad, Yes leaves the app, No returns home.
 */
public class Exit_Activity extends Activity {

    /** The content view; ExitNativeAdListener finds R.id.fl_adplaceholder in it. */
    public View exitLayout;
    public UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitLayout = getLayoutInflater().inflate(R.layout.start_exit, null);
        setContentView(exitLayout);
        exitLayout.findViewById(R.id.start_yes).setOnClickListener(v -> finishAffinity());
        exitLayout.findViewById(R.id.start_no).setOnClickListener(v -> {
            startActivity(new Intent(this, Sec_Start_Activity.class));
            finish();
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        new AdLoader.Builder(this, getString(R.string.start_native_exit))
                .forUnifiedNativeAd(new ExitNativeAdListener(this))
                .withAdListener(new ExitAdFailListener(this))
                .build().loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /** The stand-in ad has no fields to show: the view just takes the ad. */
    public void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setNativeAd(ad);
    }
}
