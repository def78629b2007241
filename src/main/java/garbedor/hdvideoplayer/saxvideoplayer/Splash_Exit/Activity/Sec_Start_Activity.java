package garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.splash.listeners.SecStartActionClickListener;
import app.splash.listeners.SecStartAdErrorListener;
import app.splash.listeners.SecStartAdFailListener;
import app.splash.listeners.SecStartClickListener;
import app.splash.listeners.SecStartConnectionClickListener;
import app.splash.listeners.SecStartContentAdListener;
import app.splash.listeners.SecStartFolderClickListener;
import app.splash.listeners.SecStartUnifiedAdListener;
import app.store.adapters.AppStoreAltAdapter;

import garbedor.hdvideoplayer.saxvideoplayer.R;

/**
 * Home: Videos, More apps, Share, Rate and a native ad. Back opens the exit screen.
 */
public class Sec_Start_Activity extends Activity {

    /** True once home has been shown; VideoFolders shows its ad only then. */
    public static boolean showAds;
    /** Set by the Videos button. */
    public static boolean videoFoldersOpened;

    public UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_home);
        showAds = true;
        findViewById(R.id.start_videos).setOnClickListener(new SecStartFolderClickListener(this));
        findViewById(R.id.start_more).setOnClickListener(new SecStartConnectionClickListener(this));
        findViewById(R.id.start_share).setOnClickListener(new SecStartClickListener(this));
        findViewById(R.id.start_rate).setOnClickListener(new SecStartActionClickListener(this));

        // One loader per ad kind, each with its own failure listener; the later ad delivered
        // replaces the earlier one in R.id.fl_adplaceholder.
        String unitId = getString(R.string.start_native_home);
        AdRequest adRequest = new AdRequest.Builder().build();
        new AdLoader.Builder(this, unitId)
                .forContentAd(new SecStartContentAdListener(this))
                .withAdListener(new SecStartAdFailListener(this))
                .build().loadAd(adRequest);
        new AdLoader.Builder(this, unitId)
                .forUnifiedNativeAd(new SecStartUnifiedAdListener(this))
                .withAdListener(new SecStartAdErrorListener(this))
                .build().loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Exit_Activity.class));
        finish();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the promoted apps. */
    public void loadOnlineContent() {
        RecyclerView apps = (RecyclerView) findViewById(R.id.start_more_apps);
        apps.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        apps.setAdapter(new AppStoreAltAdapter(this,
                First_Start_Activity.list(this, R.array.start_app_urls),
                First_Start_Activity.list(this, R.array.start_app_icons),
                First_Start_Activity.list(this, R.array.start_app_titles)));
        apps.setVisibility(View.VISIBLE);
    }

    /** Shares the app's store link as text. */
    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, getString(R.string.start_share_with)));
    }

    /** Opens the app's store page; a toast when nothing can open it. */
    public static void openStorePage(Sec_Start_Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.start_no_store, Toast.LENGTH_SHORT).show();
        }
    }

    /** The stand-in ad has no fields to show: the view just takes the ad. */
    public void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setNativeAd(ad);
    }

    public static void populateContentAdView(Sec_Start_Activity activity, NativeContentAd ad, NativeContentAdView adView) {
        adView.setNativeAd(ad);
    }
}
