package media.player.lib.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoPlayer;

/** Ends the top bar's fade-out: the bar is GONE. */
public class ToolbarFadeListener extends AnimatorListenerAdapter {
    // The bar is VideoPlayer's static topBarLayout, so the player itself is not kept.
    public ToolbarFadeListener(VideoPlayer player) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        VideoPlayer.topBarLayout.setVisibility(View.GONE);
    }
}
