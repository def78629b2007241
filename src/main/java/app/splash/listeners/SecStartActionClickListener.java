/*
 * Click handler that forwards every tap to the static Sec_Start_Activity.openStorePage with the
 * activity captured at construction; the clicked view is not used.
 */
package app.splash.listeners;

import android.view.View;

import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

public class SecStartActionClickListener implements View.OnClickListener {

    public final Sec_Start_Activity activity;

    public SecStartActionClickListener(Sec_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Sec_Start_Activity.openStorePage(activity);
    }
}
