/*
 * Drives VideoFolders and ThemeSelector in Robolectric against an in-memory media store. Each test
 * starts from mediaStore() and a forced UTC zone, so dates format the same everywhere. Tests add
 * rows to Media.rows, build the screen and idle the main looper so posted work lands. They then
 * check what the screen shows, which activities it starts and what it stores.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Player;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import garbedor.hdvideoplayer.saxvideoplayer.Splash_Exit.Activity.Sec_Start_Activity;

import java.util.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The video folders and the themes, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    /**
     * The two storage permissions VideoFolders asks for.
     */
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE", WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Saved so tearDown can restore the JVM-wide default.
     */
    final TimeZone zone = TimeZone.getDefault();

    /** The media store ("media"): rows of _id, _data, bucket_display_name, date_modified, _size. */
    public static class Media extends ContentProvider {
        /**
         * Maps requested column names onto row slots; a name not listed gives index -1, and the
         * lookup throws.
         */
        static final List<String> COLS = Arrays.asList("_id", "_data", "bucket_display_name", "date_modified", "_size");
        /**
         * Static, so rows outlive a test; mediaStore() clears them.
         */
        static final List<Object[]> rows = new ArrayList<>();

        public Cursor query(Uri uri, String[] cols, String where, String[] args, String order) {
            // Only the requested columns, in the caller's order; order is ignored, so any sorting
            // seen on screen is done by the app.
            MatrixCursor c = new MatrixCursor(cols);
            Set<Object> buckets = new HashSet<>();
            for (Object[] r : rows) {
                // "= ?" picks one bucket; VideoFolders' GROUP BY gives each bucket's first row.
                if ((args == null || args[0].equals(r[2])) && (!where.contains("GROUP BY") || buckets.add(r[2]))) {
                    Object[] out = new Object[cols.length];
                    for (int k = 0; k < cols.length; k++) out[k] = r[COLS.indexOf(cols[k])];
                    c.addRow(out);
                }
            }
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String w, String[] s) { return 0; }
        public int update(Uri uri, ContentValues v, String w, String[] s) { return 0; }
    }

    /** Shared setup (VideosGridTest too): an empty media store, AsyncTasks run in line, storage held. */
    public static void mediaStore() {
        Media.rows.clear();
        // Registered under the media store authority, so MediaStore Uris reach this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        // AsyncTask work runs on the calling thread instead of a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
    }

    @Before
    public void setUp() {
        mediaStore();
        // In UTC, 999999999 s is 09 Sep 2001; a zone behind UTC would give 08 Sep.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The ad field is static, so one left by an earlier test is cleared.
        VideoFolders.interstitialAd = null;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    VideoFolders folders() {
        VideoFolders f = Robolectric.buildActivity(VideoFolders.class).setup().get();
        // Runs work posted to the main looper during setup before the caller asserts.
        shadowOf(getMainLooper()).idle();
        return f;
    }

    static int accent(Activity a) {
        TypedValue v = new TypedValue();
        a.getTheme().resolveAttribute(R.attr.colorAccent, v, true);
        // data holds the resolved colour value that the tests compare.
        return v.data;
    }

    @Test
    public void storageIsAskedForAndARefusalExplainsOrToasts() {
        // Denied before the screen starts, so creation must request storage instead of loading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ, WRITE);
        VideoFolders f = folders();
        ShadowActivity.PermissionsRequest asked = shadowOf(f).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{READ, WRITE}, asked.requestedPermissions);
        // Nothing loaded yet, so the grid has no adapter.
        assertNull(f.folderGrid.getAdapter());

        // Without a rationale flag, the refusal only toasts.
        f.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("Permission not granted. Kindly grant permission from settings.", ShadowToast.getTextOfLatestToast());

        // With a rationale wanted, the refusal shows a dialog whose positive button asks again,
        // this time for READ only.
        shadowOf(f.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        f.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This permission is needed to play videos", shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        asked = shadowOf(f).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ}, asked.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        // Granting now loads the empty store: an adapter with zero folders.
        f.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertEquals(0, f.folderGrid.getAdapter().getCount());
    }

    @Test
    public void foldersShowNewestFirstWithTheirDateAndATapOpensOne() {
        // 999999999 sorts after 1600000000 as text, before it as a number.
        Media.rows.add(new Object[]{1, "/storage/emulated/0/Old/o.mp4", "Old", "999999999", "50000"});
        Media.rows.add(new Object[]{2, "/storage/emulated/0/New/n.mp4", "New", "1600000000", "50000"});
        Media.rows.add(new Object[]{3, "/storage/emulated/0/New/m.mp4", "New", "1500000000", "50000"});
        VideoFolders f = folders();
        // Two buckets, with New holding two rows, so the grid shows two folders and New's count is
        // "2".
        View first = f.folderGrid.getChildAt(0), second = f.folderGrid.getChildAt(1);
        // The adapter renumbers the row's views, so they are read through its holder.
        VideoFolders.FolderAdapter.ViewHolder row = (VideoFolders.FolderAdapter.ViewHolder) first.getTag();
        // New's date, 13 Sep 2020, comes from row 2, the first New row, not from row 3's
        // 1500000000.
        assertEquals("New 13 Sep 2020", row.titleView.getText() + " " + row.dateView.getText());
        row = (VideoFolders.FolderAdapter.ViewHolder) second.getTag();
        assertEquals("Old 09 Sep 2001", row.titleView.getText() + " " + row.dateView.getText());
        assertEquals("2", f.folders.get(0).get("count"));

        // The loaded interstitial shows first; as it closes the folder opens and the next ad loads.
        f.folderGrid.performItemClick(second, 1, 1);
        ShadowActivity.IntentForResult open = shadowOf(f).getNextStartedActivityForResult();
        // 200 is the request code openFolder uses; the extra names the tapped folder.
        assertEquals(200, open.requestCode);
        assertEquals(VideosGridView.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("Old", open.intent.getStringExtra("name"));
        assertTrue(VideoFolders.interstitialAd.isLoaded());

        // A new, never-loaded ad makes the next tap open the folder at once.
        VideoFolders.interstitialAd = new InterstitialAd(f);
        f.folderGrid.performItemClick(first, 0, 0);
        assertEquals("New", shadowOf(f).getNextStartedActivityForResult().intent.getStringExtra("name"));

        // Back from the grid reloads the folders.
        Media.rows.add(new Object[]{4, "/storage/emulated/0/Cam/c.mp4", "Cam", "1700000000", "50000"});
        // A return on request 200 with pendingLoad set reloads; Cam at 1700000000 is newest and
        // becomes the first of three folders.
        shadowOf(f).receiveResult(open.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertEquals("Cam", f.folders.get(0).get("album_name"));
        assertEquals(3, f.folderGrid.getAdapter().getCount());

        // Without storage it asks again; after a column change the screen is rebuilt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE);
        // With WRITE denied, the return asks for storage again with request code 1.
        shadowOf(f).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(f).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // With ColumnChange set, the next return destroys the screen and resets the flag; reading
        // it with a default of true shows that false was written, not missing.
        f.preferences.sharedPreferences.edit().putBoolean("ColumnChange", true).apply();
        shadowOf(f).receiveResult(open.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertTrue(f.isDestroyed());
        assertFalse(f.preferences.sharedPreferences.getBoolean("ColumnChange", true));
    }

    @Test
    public void closingWhileFoldersLoadDropsTheLoadAndItsDialog() {
        // Only create runs, and the load's progress dialog is already showing.
        ActivityController<VideoFolders> screen = Robolectric.buildActivity(VideoFolders.class).create();
        VideoFolders f = screen.get();
        Dialog loading = f.folderLoader.progressDialog;
        assertTrue(loading.isShowing());
        // Destroying mid-load must close the dialog and, after idling, leave the grid without an
        // adapter.
        screen.destroy();
        assertFalse(loading.isShowing());
        shadowOf(getMainLooper()).idle();
        assertNull(f.folderGrid.getAdapter());
    }

    @Test
    public void backGoesHomeAndTheDrawerOpensThemes() {
        VideoFolders f = folders();
        // The panel starts hidden; the home item toggles it open.
        assertEquals(View.GONE, f.navigationView.getVisibility());
        shadowOf(f).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, f.navigationView.getVisibility());
        // Clicking the panel's second child must start ThemeSelector.
        f.navigationView.getChildAt(1).performClick();
        assertEquals(ThemeSelector.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());

        // Back leaves the folders for Sec_Start_Activity and finishes this screen.
        f.onBackPressed();
        assertEquals(Sec_Start_Activity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        assertTrue(f.isFinishing());
    }

    @Test
    public void aThemeOrNightModeIsStoredAppliedAndChecked() {
        ActivityController<ThemeSelector> screen = Robolectric.buildActivity(ThemeSelector.class).setup();
        ThemeSelector t = screen.get();
        // Nothing is stored yet, so theme 1 is checked.
        assertEquals(View.VISIBLE, t.checkIcon1.getVisibility());

        // Theme 2 must be stored, set the accent and move the check mark; t is read from the
        // controller again after idling, so the checks apply to the screen as it now is.
        t.themeLabel2.performClick();
        shadowOf(getMainLooper()).idle();
        t = screen.get();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(t).getInt("Theme", 0));
        assertEquals(0xFFFFC107, accent(t));
        assertEquals(View.VISIBLE, t.checkIcon2.getVisibility());
        assertEquals(View.GONE, t.checkIcon1.getVisibility());
        // A fresh VideoFolders picks up the same accent, since BaseDrawerActivity applies the
        // stored theme.
        assertEquals(0xFFFFC107, accent(folders()));

        // Night mode must be stored and checked, hide theme 2's mark and change colorPrimary.
        t.nightSwitch.performClick();
        shadowOf(getMainLooper()).idle();
        t = screen.get();
        assertTrue(t.themePrefs.isNightMode());
        assertTrue(t.nightSwitch.isChecked());
        assertEquals(View.GONE, t.checkIcon2.getVisibility());
        TypedValue v = new TypedValue();
        t.getTheme().resolveAttribute(android.R.attr.colorPrimary, v, true);
        assertEquals(0xFF212121, v.data);

        // A colour theme turns night mode off.
        t.themeLabel5.performClick();
        shadowOf(getMainLooper()).idle();
        t = screen.get();
        assertFalse(t.themePrefs.isNightMode());
        assertEquals(0xFF3F51B5, accent(t));

        // Back from the themes opens VideoFolders.
        t.onBackPressed();
        assertEquals(VideoFolders.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }
}
