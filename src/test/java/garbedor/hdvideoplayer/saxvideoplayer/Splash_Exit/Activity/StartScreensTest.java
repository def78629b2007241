/*
 * Robolectric tests for the start screens in their order: splash, permissions, first start, home,
 * exit, plus the promoted app rows on first start and home. Each screen is built by start(), and
 * opened() pops the next started activity from that screen's shadow, so a second call sees nothing
 * unless something else was started. reset clears two static flags that home and its videos button
 * set, since they would otherwise outlive a test. checkActivities makes unresolvable intents
 * throw, so the tests reach the screens' toast paths and can register which uris do open.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.store.adapters.AppStoreAdapter;
import app.store.adapters.AppStoreAltAdapter;
import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoFolders;
import garbedor.hdvideoplayer.saxvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The start screens: splash, permissions, first start, home, exit and the promoted app rows. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * The store page uri that Rate must open; checkActivities registers it as openable.
     */
    private static final String STORE = "market://details?id=garbedor.hdvideoplayer.saxvideoplayer";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Both flags are static, so the home screen would otherwise find them set by an earlier
        // test.
        Sec_Start_Activity.showAds = false;
        Sec_Start_Activity.videoFoldersOpened = false;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The class of the next screen started (null: none). */
    private String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started; otherwise the started component's class name.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** From now on an intent nothing resolves throws; only an ACTION_VIEW of these uris opens. */
    private void checkActivities(String... openable) {
        // From here on, starting an activity that no app resolves throws instead of being
        // recorded.
        shadowOf(app).checkActivities(true);
        for (String uri : openable) {
            // Each openable uri gets a made-up activity that resolves its ACTION_VIEW.
            ResolveInfo store = new ResolveInfo();
            store.activityInfo = new ActivityInfo();
            store.activityInfo.packageName = "store";
            store.activityInfo.name = "store.Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), store);
        }
    }

    private static int res(Drawable drawable) {
        // Compares drawables by the resource id they were made from rather than by their pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void splashShowsItsAdThenGoesToPermissionsOnce() {
        Splash_Activity splash = start(Splash_Activity.class); // setup() runs the first check
        // After the splash shows its interstitial, the ad no longer reports as loaded.
        assertFalse(splash.interstitialAd.isLoaded()); // shown
        assertEquals(Permissions_Activity.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());
        // Five more seconds start nothing else, so the move to permissions happens once.
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertNull(opened(splash));
        // left before its first check ran: no next screen later
        Splash_Activity left = Robolectric.buildActivity(Splash_Activity.class).create().destroy().get();
        // A splash destroyed right after create starts nothing later.
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertNull(opened(left));
    }

    @Test
    public void permissionsAskForStorageWhenNotHeldAndGoOnEitherWay() {
        String[] storage = Permissions_Activity.PERMISSIONS;
        Permissions_Activity asking = start(Permissions_Activity.class);
        assertArrayEquals(storage, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        // The permission request is also recorded as an activity start, so it is consumed here
        // before opened() reads the next screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(asking).getNextStartedActivity().getAction());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Results for request code 1 are ignored; only REQUEST_STORAGE moves on.
        asking.onRequestPermissionsResult(1, storage, denied); // another request's answer
        assertNull(opened(asking));
        // Even with both permissions denied, the screen goes on to first start.
        asking.onRequestPermissionsResult(Permissions_Activity.REQUEST_STORAGE, storage, denied);
        assertEquals(First_Start_Activity.class.getName(), opened(asking));
        assertTrue(asking.isFinishing());

        shadowOf(app).grantPermissions(storage);
        // Once both are held, no request is made and it goes straight on.
        Permissions_Activity held = start(Permissions_Activity.class);
        assertNull(shadowOf(held).getLastRequestedPermission());
        assertEquals(First_Start_Activity.class.getName(), opened(held));
    }

    @Test
    public void firstStartListsPromotedAppsAndStartGoesHomeThroughItsAd() {
        First_Start_Activity first = start(First_Start_Activity.class);
        RecyclerView apps = first.findViewById(R.id.start_apps);
        assertTrue(apps.getAdapter() instanceof AppStoreAdapter);
        // Two promoted rows are shown, matching the two entries the later test reads.
        assertEquals(2, apps.getChildCount());
        assertTrue(first.interstitialAd.isLoaded());
        first.findViewById(R.id.start_button).performClick();
        assertFalse(first.interstitialAd.isLoaded()); // shown; closing it went on
        assertEquals(Sec_Start_Activity.class.getName(), opened(first));
        assertTrue(first.isFinishing());
        // no ad left: Start goes home at once
        first.findViewById(R.id.start_button).performClick();
        // The second tap comes after the ad was already shown, and home opens at once.
        assertEquals(Sec_Start_Activity.class.getName(), opened(first));
    }

    @Test
    public void homeVideosOpensTheFolders() {
        Sec_Start_Activity home = start(Sec_Start_Activity.class);
        // Starting home sets the static showAds flag.
        assertTrue(Sec_Start_Activity.showAds);
        home.findViewById(R.id.start_videos).performClick();
        assertEquals(VideoFolders.class.getName(), opened(home));
        assertTrue(Sec_Start_Activity.videoFoldersOpened);
    }

    @Test
    public void homeMoreAppsToastsOfflineAndShowsPromotedAppsOnline() {
        Sec_Start_Activity home = start(Sec_Start_Activity.class);
        RecyclerView apps = home.findViewById(R.id.start_more_apps);
        ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
        // The active network is reported as disconnected Wi-Fi, so More toasts and keeps the list
        // hidden.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.DISCONNECTED));
        home.findViewById(R.id.start_more).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, apps.getVisibility());

        // Cleared so that the null check below sees only toasts from the next click.
        ShadowToast.reset();
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
        home.findViewById(R.id.start_more).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertTrue(apps.getAdapter() instanceof AppStoreAltAdapter);
        assertEquals(2, apps.getChildCount());
    }

    @Test
    public void homeShareOpensAChooserWithTheStoreLink() {
        Sec_Start_Activity home = start(Sec_Start_Activity.class);
        home.findViewById(R.id.start_share).performClick();
        // Read from the application's shadow, which records starts from any context.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store's web page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=garbedor.hdvideoplayer.saxvideoplayer",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeRateOpensTheStorePageOrToastsWhenNothingCan() {
        // With nothing registered, Rate starts no activity and toasts instead.
        checkActivities();
        Sec_Start_Activity home = start(Sec_Start_Activity.class);
        home.findViewById(R.id.start_rate).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("No app can open the store", ShadowToast.getTextOfLatestToast());

        // After the store uri is registered, Rate starts an ACTION_VIEW of it.
        checkActivities(STORE);
        home.findViewById(R.id.start_rate).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void homeShowsOneNativeAdAndBackOpensTheExitScreen() {
        Sec_Start_Activity home = start(Sec_Start_Activity.class);
        ViewGroup ad = home.findViewById(R.id.fl_adplaceholder);
        // The placeholder holds exactly one native ad view.
        assertEquals(1, ad.getChildCount()); // the later ad replaced the earlier one
        assertTrue(ad.getChildAt(0) instanceof UnifiedNativeAdView);
        assertNotNull(home.nativeAd);
        // Back on home opens the exit screen and finishes home.
        home.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), opened(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitShowsItsAdYesLeavesNoReturnsHome() {
        Exit_Activity exit = start(Exit_Activity.class);
        ViewGroup ad = exit.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof UnifiedNativeAdView);
        // NO returns home and finishes the exit screen.
        exit.findViewById(R.id.start_no).performClick();
        assertEquals(Sec_Start_Activity.class.getName(), opened(exit));
        assertTrue(exit.isFinishing());

        Exit_Activity leaving = start(Exit_Activity.class);
        // YES finishes without starting another screen.
        leaving.findViewById(R.id.start_yes).performClick();
        assertTrue(leaving.isFinishing());
        assertNull(opened(leaving));
    }

    @Test
    public void promotedRowsShowTitleIconAlternatingBackgroundsAndOpenTheirStoreUrl() {
        // The url and title arrays are matched by index.
        String[] urls = app.getResources().getStringArray(R.array.start_app_urls);
        String[] titles = app.getResources().getStringArray(R.array.start_app_titles);
        // Only the first url is made openable, so row 0 opens and row 1 must toast.
        checkActivities(urls[0]);
        // Home's list is filled only after More is tapped; with no network set here, the list
        // still fills.
        ViewGroup rows = start(First_Start_Activity.class).findViewById(R.id.start_apps);
        Sec_Start_Activity home = start(Sec_Start_Activity.class);
        home.findViewById(R.id.start_more).performClick();
        ViewGroup altRows = home.findViewById(R.id.start_more_apps);
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i), alt = altRows.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txtname)).getText().toString());
            assertEquals(titles[i], ((TextView) alt.findViewById(R.id.txt_explore_app_name)).getText().toString());
            assertEquals(R.mipmap.ic_launcher, res(((ImageView) row.findViewById(R.id.imglogo)).getDrawable()));
            assertEquals(R.mipmap.ic_launcher, res(((ImageView) alt.findViewById(R.id.img_explore_app_icon)).getDrawable()));
            // Even rows use app_border_1 and app_border_11, and odd rows use app_border_2 and
            // app_border_22.
            int back = i % 2 == 0 ? R.drawable.app_border_1 : R.drawable.app_border_2;
            int label = i % 2 == 0 ? R.drawable.app_border_11 : R.drawable.app_border_22;
            assertEquals(back, res(row.findViewById(R.id.cvApp).getBackground()));
            assertEquals(label, res(row.findViewById(R.id.cv_txt).getBackground()));
            assertEquals(back, res(alt.findViewById(R.id.ivToBack).getBackground()));
            assertEquals(label, res(alt.findViewById(R.id.download).getBackground()));
        }
        // Both lists must behave alike: row 0 opens its store url with ACTION_VIEW, and row 1
        // finds no app and toasts.
        for (ViewGroup list : new ViewGroup[]{rows, altRows}) {
            list.getChildAt(0).performClick();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(urls[0], open.getDataString());
            // Cleared so that the toast checked below comes from row 1's click.
            ShadowToast.reset();
            list.getChildAt(1).performClick(); // nothing opens this one
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        }
    }
}
