package app.splash.listeners;

import android.content.Intent;

import b.d.b.a.a.b_2;

import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Permissions_Activity;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Splash_Activity;

public class SplashAdListener extends b_2 {

    public final Splash_Activity activity;

    public SplashAdListener(Splash_Activity splash_activity){
        this.activity =splash_activity;
    }

    @Override
    public void a() {
        // handleAdEvent runs first. Then Permissions_Activity starts and the splash finishes, so
        // Back does not return to it.
        Splash_Activity.handleAdEvent(this.activity);
        this.activity.startActivity(new Intent(this.activity, Permissions_Activity.class));
        this.activity.finish();
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
