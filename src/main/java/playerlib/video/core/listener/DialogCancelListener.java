/*
 * Closes the player's permission dialog on CANCEL and does nothing else, so no settings screen
 * opens and no permission changes.
 */
package playerlib.video.core.listener;

import android.content.DialogInterface;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;

/** CANCEL of the player's permission dialog: closes it. */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(MainActivity1 activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
