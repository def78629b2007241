/*
 * Robolectric tests for the folder grid activity, fed by FoldersTest's fake media store with four
 * videos, of which two belong in the "Cam" grid. setUp fills the rows, resets the static queue and
 * opens the grid on "Cam", then idles so the list is loaded. Tests reach rows through the
 * ViewHolder each grid child carries as its tag, press menu items through the activity shadow, and
 * call the action-mode callback directly for delete and share. They check filtering and order,
 * info and column options, search, multi-select with its dialogs, share uris, and how a tap hands
 * the list to the player.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.InterstitialAd;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import playerlib.video.core.queue.PlaybackQueue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A folder's videos, driven through VideosGridView. */
@RunWith(RobolectricTestRunner.class)
public class VideosGridTest {
    /**
     * The two Cam videos the grid is expected to show: NEW and OLD.
     */
    static final String NEW = "/storage/emulated/0/Cam/new.mp4", OLD = "/storage/emulated/0/Cam/old.mp4";
    ActivityController<VideosGridView> screen;

    @Before
    public void setUp() {
        FoldersTest.mediaStore();
        // 999999999 sorts after 1600000000 as text, before it as a number.
        FoldersTest.Media.rows.addAll(Arrays.asList(
                new Object[]{1, OLD, "Cam", "999999999", "1572864"},
                new Object[]{2, "/storage/emulated/0/Cam/tiny.mp4", "Cam", "1700000000", "20480"},
                new Object[]{3, NEW, "Cam", "1600000000", "2048000"},
                new Object[]{4, "/storage/emulated/0/Other/x.mp4", "Other", "1650000000", "2048000"}));
        // isActive starts true and folderName starts null, so the tests can see a tap clear the
        // flag and the grid set the name.
        PlaybackQueue.queue = null;
        PlaybackQueue.index = 0;
        PlaybackQueue.isActive = true;
        PlaybackQueue.folderName = null;
        // setup() takes the activity through create, start, resume and visible.
        screen = Robolectric.buildActivity(VideosGridView.class, new Intent().putExtra("name", "Cam")).setup();
        // Idling runs posted work, so the adapter holds its rows before any test looks.
        shadowOf(getMainLooper()).idle();
    }

    VideosGridView grid() {
        return screen.get();
    }

    VideosGridView.VideoGridAdapter.ViewHolder row(int position) {
        // The position is a child index, so it only reaches rows that have views.
        return (VideosGridView.VideoGridAdapter.ViewHolder) grid().simpleGrid.getChildAt(position).getTag();
    }

    void menu(int id) {
        // Idling lets menu work posted to the looper finish before the test checks.
        shadowOf(grid()).clickMenuItem(id);
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the action bar's overflow, as its button does, and reads the info item's title. */
    String overflowInfoTitle() {
        ArrayList<View> more = new ArrayList<>();
        // The overflow button is found by its "More options" content description.
        grid().getWindow().getDecorView().findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Opening and closing the overflow runs the menu's preparation, which is what updates the
        // item title read below.
        more.get(0).performClick();
        grid().closeOptionsMenu();
        return grid().optionsMenu.findItem(R.id.hide_show_info).getTitle().toString();
    }

    @Test
    public void listsVideosOver20KbNewestFirstWithNameAndSizeAndBackGoesToFolders() {
        // Of four rows, tiny.mp4 at 20480 bytes (20 KB) is dropped by size and x.mp4 by folder.
        // NEW at 1600000000 comes before OLD at 999999999, so the dates are compared as numbers.
        assertEquals(2, grid().simpleGrid.getAdapter().getCount());
        // 2048000 bytes is about 1.95 MB, shown as 2.0 MB; 1572864 bytes is exactly 1.5 MB.
        assertEquals("new.mp4 2.0 MB", row(0).titleText.getText() + " " + row(0).sizeText.getText());
        assertEquals("old.mp4 1.5 MB", row(1).titleText.getText() + " " + row(1).sizeText.getText());
        // The grid stores its "name" extra as the queue's folder name.
        assertEquals("Cam", PlaybackQueue.folderName);

        grid().findViewById(R.id.back1).performClick();
        assertEquals(VideoFolders.class.getName(), shadowOf(grid()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid().isFinishing());
    }

    @Test
    public void infoHidesAndColumnsChangeAfterRecreate() {
        // Hiding info hides the title and size on every row, and the menu item then offers to show
        // it again.
        menu(R.id.hide_show_info);
        assertEquals(View.GONE, row(0).titleText.getVisibility());
        assertEquals(View.GONE, row(0).sizeText.getVisibility());
        assertEquals("Show video info", overflowInfoTitle());
        menu(R.id.hide_show_info);
        assertEquals(View.VISIBLE, row(0).titleText.getVisibility());
        assertEquals("Hide video info", overflowInfoTitle());

        // Each column choice applies at once and records "ColumnChange" in the preferences; the
        // item for the current count is hidden.
        menu(R.id.three_column);
        assertEquals(3, grid().simpleGrid.getNumColumns());
        assertTrue(grid().prefs.sharedPreferences.getBoolean("ColumnChange", false));
        assertFalse(grid().optionsMenu.findItem(R.id.three_column).isVisible());
        menu(R.id.four_column);
        assertEquals(4, grid().simpleGrid.getNumColumns());
        menu(R.id.two_column);
        assertEquals(2, grid().simpleGrid.getNumColumns());
    }

    @Test
    public void searchFiltersByPath() {
        EditText search = (EditText) grid().optionsMenu.findItem(R.id.action_search)
                .getActionView().findViewById(R.id.search_src_text);
        // Matching ignores case: "NEW.mp4" finds only new.mp4.
        search.setText("NEW.mp4");
        assertEquals(1, grid().simpleGrid.getAdapter().getCount());
        assertEquals(NEW, grid().videos.get(0).get("path"));
        // Any part of the path matches, so "/cam/" finds both videos in /Cam/.
        search.setText("/cam/");
        assertEquals(2, grid().simpleGrid.getAdapter().getCount());
    }

    @Test
    public void longPressSelectsThenDeleteConfirmsAndRemovesTheRows() {
        VideosGridView g = grid();
        row(0).container.performLongClick();
        row(1).container.performLongClick();
        // The title has two spaces between the count and "items".
        assertEquals("2  items", g.mActionMode.getTitle().toString());
        assertTrue(g.multiSelectMenu.findItem(R.id.action_delete).isVisible());

        // NO keeps the rows and drops the selection.
        g.mActionModeCallback.onActionItemClicked(g.mActionMode, g.multiSelectMenu.findItem(R.id.action_delete));
        // Two selected rows get the plural question; one row gets the singular one.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete these 2 items?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // NO ends selection mode and removes nothing.
        assertFalse(g.inSelectionMode);
        assertEquals(2, g.simpleGrid.getAdapter().getCount());

        row(1).container.performLongClick();
        g.mActionModeCallback.onActionItemClicked(g.mActionMode, g.multiSelectMenu.findItem(R.id.action_delete));
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this item?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // YES shows a progress dialog, which is gone after a second of looper time.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        assertEquals(1, g.simpleGrid.getAdapter().getCount());
        // The deleted OLD row is gone from the shown list and from the full list.
        assertEquals(NEW, g.videos.get(0).get("path"));
        assertEquals(1, g.allVideos.size());
    }

    @Test
    public void shareSendsTheSelectedFilesContentUris() {
        VideosGridView g = grid();
        row(1).container.performLongClick();
        g.mActionModeCallback.onActionItemClicked(g.mActionMode, g.multiSelectMenu.findItem(R.id.action_share));
        Intent chooser = shadowOf(g).getNextStartedActivity();
        // Share wraps an ACTION_SEND_MULTIPLE in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Each uri is the provider's content authority followed by the file's absolute path.
        assertEquals(Arrays.asList(Uri.parse("content://video.player.heaveninfo.provider" + OLD)), uris);
        // Sharing also ends selection mode and clears the action mode.
        assertFalse(g.inSelectionMode);
        assertNull(g.mActionMode);
    }

    @Test
    public void aTapPlaysTheVideoThroughTheAdWhenLoaded() {
        VideosGridView g = grid();
        row(1).container.performClick();
        // The tapped row opens the player with its path, position and the grid's list.
        Intent play = shadowOf(g).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals(OLD, play.getStringExtra("path"));
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(g.videos, play.getSerializableExtra("pathList"));
        // The queue is the very same list object, so the player and the grid see the same rows.
        assertSame(g.videos, PlaybackQueue.queue);
        assertEquals(1, PlaybackQueue.index);
        assertFalse(PlaybackQueue.isActive);
        // The test's assertion shows the ad is still loaded after this tap.
        assertTrue(VideosGridView.ad.isLoaded());

        // Without an ad a tap plays at once, or in selection mode toggles the row.
        VideosGridView.ad = new InterstitialAd(g);
        // Set again so the next tap can be seen to clear it.
        PlaybackQueue.isActive = true;
        row(0).container.performClick();
        assertEquals(NEW, shadowOf(g).getNextStartedActivity().getStringExtra("path"));
        assertEquals(0, PlaybackQueue.index);
        assertFalse(PlaybackQueue.isActive);
        // While a selection is open, a tap toggles its row instead of opening the player.
        row(0).container.performLongClick();
        row(1).container.performClick();
        assertEquals(2, g.selectedItems.size());
        assertNull(shadowOf(g).getNextStartedActivity());
    }
}
