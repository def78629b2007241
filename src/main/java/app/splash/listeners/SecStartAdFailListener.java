/*
 * Ad listener for the second start screen that ignores load failures: the activity argument is not
 * stored and the failure override is empty.
 */
package app.splash.listeners;

import com.google.android.gms.ads.AdListener;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

public class SecStartAdFailListener extends AdListener {

    public SecStartAdFailListener(Sec_Start_Activity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
