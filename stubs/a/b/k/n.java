// Stand-in for androidx.appcompat.app.AppCompatActivity, not the library.
package a.b.k;

import android.app.Activity;
import android.view.Menu;
import android.view.Window;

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

    // AppCompat reports its action bar's overflow opening as feature 108 with no menu; the
    // framework's bar reports it as FEATURE_ACTION_BAR with no menu. Both are passed on.
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu == null)
            onMenuOpened(108, null);
        return super.onMenuOpened(featureId, menu);
    }
}
