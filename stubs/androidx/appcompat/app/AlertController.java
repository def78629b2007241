// Stand-in for androidx.appcompat.app.AlertController, not the library.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    // What AlertDialog.Builder builds the dialog from.
    public static class AlertParams {
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;
    }
}
