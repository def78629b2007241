/*
 * Leaves the player when the can't-play dialog's button is pressed, by calling
 * MainActivity1.exitPlayer whichever button index arrives in which.
 */
package playerlib.video.core.listener;

import android.content.DialogInterface;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;

/** OK after "This video can't be played": leaves the player. */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity1 activity;

    public ErrorDialogListener(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitPlayer();
    }
}
