// Stand-in for androidx.core.app.ActivityCompat, not the library.
package a.h.d;

import android.app.Activity;

public class a_2 {
    // requestPermissions
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    // shouldShowRequestPermissionRationale
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
