/*
 * Reverses the player lock: hides the static unlock button, shows the static lock button again,
 * then asks the player to take touch back and show its controls.
 */
package playerlib.video.core.listener;

import android.view.View;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;
import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoPlayer;

/** The unlock button undoes VideoPlayer's lock button: touch and controls come back. */
public class UnlockClickListener implements View.OnClickListener {
    public final MainActivity1 activity;

    public UnlockClickListener(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity1.unlockButton.setVisibility(View.GONE);
        VideoPlayer.lockButton.setVisibility(View.VISIBLE);
        activity.player.enableTouchAndShow();
    }
}
