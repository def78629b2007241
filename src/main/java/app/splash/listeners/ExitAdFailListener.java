package app.splash.listeners;

import b.d.b.a.a.b_2;

import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Exit_Activity;

/**
 * Both the activity argument and the error code are ignored here.
 */
public class ExitAdFailListener extends b_2 {

    public ExitAdFailListener(Exit_Activity activity) {

    }

    @Override
    public void a(int errorCode) {

    }
}
