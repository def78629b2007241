package app.splash.listeners;

import b.d.b.a.a.b_2;

import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.First_Start_Activity;

public class FirstStartAdListener extends b_2 {

    public final First_Start_Activity activity;

    public FirstStartAdListener(First_Start_Activity activity) {
        this.activity = activity;
    }

    /**
     * Only a() reacts; d() and e() do nothing. The handling lives in
     * First_Start_Activity.handleAdEvent.
     */
    @Override
    public void a() {
        First_Start_Activity.handleAdEvent(activity);
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
