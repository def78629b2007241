// Stand-in for androidx.appcompat.app.AlertDialog, not the library.
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class m extends AlertDialog {
    protected m(Context context) {
        super(context);
    }

    // AlertDialog.Builder: fill a_5, then a() creates the dialog.
    public static class a_2 {
        private final Context context;
        public final AlertController.b_2 a_5 = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        public m a() {
            m dialog = new m(context);
            dialog.setMessage(a_5.h);
            if (a_5.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a_5.i, a_5.k);
            }
            if (a_5.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a_5.l, a_5.n);
            }
            dialog.setCancelable(a_5.r);
            return dialog;
        }
    }
}
