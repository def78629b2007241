package garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.splash.listeners.SplashAdListener;

import garbedor.hdvideoplayer.saxvideoplayer.R;

/**
 * The launcher. Shows the splash interstitial as soon as it has loaded; after about 3 s without
 * one it goes on to Permissions_Activity itself. SplashAdListener goes on when the ad closes.
 */
public class Splash_Activity extends Activity {

    public static final long AD_WAIT_MS = 3000;
    public static final long CHECK_EVERY_MS = 100;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public InterstitialAd interstitialAd;
    public long startTime;

    public final Runnable adCheck = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd.isLoaded()) {
                // The listener takes over from here (closing the ad goes on).
                interstitialAd.show();
            } else if (SystemClock.uptimeMillis() - startTime >= AD_WAIT_MS) {
                startActivity(new Intent(Splash_Activity.this, Permissions_Activity.class));
                finish();
            } else {
                handler.postDelayed(this, CHECK_EVERY_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_splash);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.start_interstitial_splash));
        interstitialAd.setAdListener(new SplashAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        startTime = SystemClock.uptimeMillis();
        handler.post(adCheck);
    }

    @Override
    protected void onDestroy() {
        // A splash left early must not open the next screen later.
        cancelPendingCheck(this);
        super.onDestroy();
    }

    /** Drops the pending check, so the next screen is started only once. */
    public static void cancelPendingCheck(Splash_Activity activity) {
        activity.handler.removeCallbacksAndMessages(null);
    }
}
