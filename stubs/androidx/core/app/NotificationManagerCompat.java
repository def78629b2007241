// Stand-in for androidx.core.app.NotificationManagerCompat, not the library.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    public final Context mContext;
    public final NotificationManager mNotificationManager;

    /**
     * Public here; the library keeps its constructor private behind from().
     */
    public NotificationManagerCompat(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
