/*
 * Maps the permission dialog's OK press to a system settings screen, chosen by the permType string
 * fixed at construction.
 */
package playerlib.video.core.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;

/**
 * OK of the player's permission dialog: "first" opens the overlay-permission settings of this app
 * (its result comes back to MainActivity1 with request code 5469), "second" this app's
 * notification settings.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {
    public final MainActivity1 activity;
    public final String permType;

    public DialogOkListener(MainActivity1 activity, String permType) {
        this.activity = activity;
        this.permType = permType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null permType just matches neither branch; any value other than "first" or "second"
        // makes OK open nothing.
        if ("first".equals(permType)) {
            // Only this branch asks for a result; the package: Uri points the overlay screen at
            // this app alone.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), 5469);
        } else if ("second".equals(permType)) {
            // EXTRA_APP_PACKAGE names the app whose notification settings open.
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        }
    }
}
