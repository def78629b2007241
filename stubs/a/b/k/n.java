// Stand-in for androidx.appcompat.app.AppCompatActivity, not the library.
package a.b.k;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;

// No member here may be named a or b: subclasses write a.h.d.a_2 and b.d.b.a... fully qualified.
public class n extends Activity {
    // Runs only the callbacks added to it; it never finishes the activity.
    public final OnBackPressedDispatcher f = new OnBackPressedDispatcher();

    // The window's action bar, or null when it has none.
    public ActionBar u() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
