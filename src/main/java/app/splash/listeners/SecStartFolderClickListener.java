/*
 * Click handler that sets the static Sec_Start_Activity.videoFoldersOpened flag and then starts
 * VideoFolders from the captured activity.
 */
package app.splash.listeners;

import android.content.Intent;
import android.view.View;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoFolders;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

public class SecStartFolderClickListener implements View.OnClickListener {

    public final Sec_Start_Activity activity;

    public SecStartFolderClickListener(Sec_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before startActivity, so the flag is already true when the new screen is requested.
        Sec_Start_Activity.videoFoldersOpened = true;
        activity.startActivity(new Intent(activity, VideoFolders.class));
    }
}
