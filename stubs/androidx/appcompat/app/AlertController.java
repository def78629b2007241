// Stand-in for androidx.appcompat.app.AlertController, not the library.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    // AlertParams: what a.b.k.m.a_2 builds the dialog from.
    public static class b_2 {
        public CharSequence h;                     // message
        public CharSequence i;                     // positive button text
        public DialogInterface.OnClickListener k;  // positive button listener
        public CharSequence l;                     // negative button text
        public DialogInterface.OnClickListener n;  // negative button listener
        public boolean r = true;                   // cancelable
    }
}
