/*
 * Sends the toolbar arrow through MainActivity1.onBackPressed, so the arrow and the system Back
 * key share one exit path.
 */
package playerlib.video.core.listener;

import android.view.View;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;

/** The player toolbar's arrow: does what Back does. */
public class ToolbarBackListener implements View.OnClickListener {
    public final MainActivity1 activity;

    public ToolbarBackListener(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
