/*
 * Click handler that calls shareApp on the captured Sec_Start_Activity for every tap, whichever
 * view was clicked.
 */
package app.splash.listeners;

import android.view.View;

import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

public class SecStartClickListener implements View.OnClickListener {

    public final Sec_Start_Activity activity;

    public SecStartClickListener(Sec_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
