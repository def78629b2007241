// Stand-in for androidx.core.app.NotificationManagerCompat, not the library.
package a.h.d;

import android.app.NotificationManager;
import android.content.Context;

public class h {
    public final Context a;
    public final NotificationManager b;

    public h(Context context) {
        a = context;
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
