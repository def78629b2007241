package app.splash.listeners;

import b.d.b.a.a.b_2;

import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

/**
 * Both the activity argument and the error code are ignored here.
 */
public class SecStartAdErrorListener extends b_2 {

    public SecStartAdErrorListener(Sec_Start_Activity activity) {

    }

    @Override
    public void a(int errorCode) {

    }

}
