/*
 * Ignores ad load failures for the exit screen: the only override has an empty body, and the
 * constructor keeps no activity.
 */
package app.splash.listeners;

import com.google.android.gms.ads.AdListener;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Exit_Activity;

public class ExitAdFailListener extends AdListener {

    public ExitAdFailListener(Exit_Activity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
