// Stand-in for androidx.appcompat.app.AppCompatActivity, not the library.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Menu;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Extends plain Activity; the library's class derives from FragmentActivity.
 */
public class AppCompatActivity extends Activity {
    // Runs only the callbacks added to it; it never finishes the activity.
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    // The window's action bar, or null when it has none.
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    // AppCompat reports its action bar's overflow opening as FEATURE_SUPPORT_ACTION_BAR with no
    // menu; the framework's bar reports it as FEATURE_ACTION_BAR with no menu. Both are passed on.
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu == null)
            onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, null);
        return super.onMenuOpened(featureId, menu);
    }
}
