/*
 * Moves the app on from the splash screen once its ad is dismissed: the close callback hands over
 * to Permissions_Activity, while the load and open callbacks do nothing.
 */
package app.splash.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Permissions_Activity;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Splash_Activity;

public class SplashAdListener extends AdListener {

    public final Splash_Activity activity;

    public SplashAdListener(Splash_Activity splash_activity){
        this.activity =splash_activity;
    }

    @Override
    public void onAdClosed() {
        // cancelPendingCheck runs first. Then Permissions_Activity starts and the splash finishes, so
        // Back does not return to it.
        Splash_Activity.cancelPendingCheck(this.activity);
        // An explicit intent naming the target class, started with the splash activity as the
        // Context.
        this.activity.startActivity(new Intent(this.activity, Permissions_Activity.class));
        this.activity.finish();
    }

    /**
     * Empty, so a loaded ad does not advance the flow; only closing it does.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
