/*
 * Ad callbacks for the first-start screen: only the close callback acts, handing the stored
 * activity to First_Start_Activity.openHome.
 */
package app.splash.listeners;

import com.google.android.gms.ads.AdListener;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.First_Start_Activity;

public class FirstStartAdListener extends AdListener {

    /**
     * Set once in the constructor and passed on unchanged when the ad closes.
     */
    public final First_Start_Activity activity;

    public FirstStartAdListener(First_Start_Activity activity) {
        this.activity = activity;
    }

    /**
     * Only onAdClosed reacts; onAdLoaded and onAdOpened do nothing. The handling lives in
     * First_Start_Activity.openHome.
     */
    @Override
    public void onAdClosed() {
        First_Start_Activity.openHome(activity);
    }

    /**
     * Empty, so a loaded or opened ad does not move the screen on; only closing does.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
