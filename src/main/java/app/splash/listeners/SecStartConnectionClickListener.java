/*
 * Click handler that runs loadOnlineContent only when activity.isNetworkAvailable() returns true;
 * without a connection it shows a short toast and loads nothing.
 */
package app.splash.listeners;

import android.view.View;
import android.widget.Toast;

import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

public class SecStartConnectionClickListener implements View.OnClickListener {

    public final Sec_Start_Activity activity;

    public SecStartConnectionClickListener(Sec_Start_Activity activity)
    {
        this.activity = activity;
    }

        @Override
        public void onClick(View v) {

            // The check runs on each click, so a connection that returns later lets the next tap
            // load.
            if (activity.isNetworkAvailable()) {
                activity.loadOnlineContent();
            } else {
                Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        }
    }
