package garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.splash.listeners.FirstStartAdListener;
import app.store.adapters.AppStoreAdapter;

import garbedor.hdvideoplayer.saxvideoplayer.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The promoted apps and a Start button. Start shows the interstitial when it has loaded (closing it
 * goes on through FirstStartAdListener), else goes on at once.
 */
public class First_Start_Activity extends Activity {

    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_first);
        RecyclerView apps = (RecyclerView) findViewById(R.id.start_apps);
        apps.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        apps.setAdapter(new AppStoreAdapter(this, list(this, R.array.start_app_urls),
                list(this, R.array.start_app_icons), list(this, R.array.start_app_titles)));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.start_interstitial_first));
        interstitialAd.setAdListener(new FirstStartAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        findViewById(R.id.start_button).setOnClickListener(v -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                openHome(this);
            }
        });
    }

    /** One of the promoted apps' string arrays as a list (the home screen reads them too). */
    public static ArrayList<String> list(Context context, int arrayRes) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayRes)));
    }

    /** Opens the home screen and leaves this one. */
    public static void openHome(First_Start_Activity activity) {
        activity.startActivity(new Intent(activity, Sec_Start_Activity.class));
        activity.finish();
    }
}
