/*
 * Robolectric tests that drive the video player activity the way a user would, on fake 100-second
 * clips that the shadow media player serves by file uri. Each test builds an intent, either the
 * grid's (path, position, list and the static PlaybackQueue) or another app's view intent, then
 * opens it through play() and checks the player's views, toasts, started activities and the shared
 * queue. setUp resets the static queue and PlayerState fields because they outlive each activity
 * and the player reads them. Tests advance the main looper, by plain idling or by fixed durations,
 * so posted work can run: prepare callbacks, position text, delayed preparation and scheduled
 * decoder errors.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import garbedor.hdvideoplayer.saxvideoplayer.service.FloatingVideoView;
import media.player.lib.data.PlayerState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import playerlib.video.core.queue.PlaybackQueue;

/** The player, built as the grid or another app starts it. Clips are 100 s long. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The same DIR + name string becomes both the intent paths and the uri registered with the
     * shadow, so the two must match or the shadow has no media for the clip.
     */
    static final String DIR = "/sdcard/Movies/";
    /**
     * Array order is queue order: index 0 is a.mp4 and index 2 is c.mp4, which the next and
     * previous tests rely on.
     */
    static final String[] NAMES = {"a.mp4", "b.mp4", "c.mp4"};
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before any activity is built in these tests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String n : NAMES) {
            // MediaInfo(100000, 0) is a 100000 ms duration with no prepare delay, so preparation
            // completes without the clock being advanced.
            ShadowMediaPlayer.addMediaInfo(source(n), new ShadowMediaPlayer.MediaInfo(100000, 0));
        }
        // The queue fields are static, so a queue set by grid() in one test would otherwise still
        // be there in the next.
        PlaybackQueue.queue = null;
        PlaybackQueue.index = 0;
        PlaybackQueue.isActive = false;
        // assertLeftToGrid expects this folder name in the "name" extra of the grid it starts.
        PlaybackQueue.folderName = "Movies";
        PlayerState.moreVideosShown = false;
    }

    DataSource source(String name) {
        // Keyed by the file uri, so it matches only when the player sets its source from that same
        // uri.
        return DataSource.toDataSource(app, Uri.fromFile(new File(DIR + name)));
    }

    /** The grid's intent for video pos of a.mp4, b.mp4, c.mp4 (the grid also sets the queue). */
    Intent grid(int pos) {
        // Each row is a map holding only a "path" key.
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (String n : NAMES) {
            HashMap<String, String> row = new HashMap<>();
            row.put("path", DIR + n);
            rows.add(row);
        }
        // The queue list is the same object sent as "pathList", as in a tap on the grid.
        PlaybackQueue.queue = rows;
        PlaybackQueue.index = pos;
        return new Intent(app, MainActivity1.class).putExtra("path", DIR + NAMES[pos])
                .putExtra("position", pos).putExtra("pathList", rows);
    }

    /**
     * Opens the player on a landscape surface (Robolectric gives the TextureView none). The first
     * resume leaves the video paused with its controls up, so the user presses play.
     */
    MainActivity1 play(Intent intent) {
        ActivityController<MainActivity1> screen = Robolectric.buildActivity(MainActivity1.class, intent);
        // The 1920x1080 surface is what gives the swipe tests their halves: x above 960 is the
        // right half and y below 540 is the top half.
        screen.create().start().get().player.onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        // Idling runs the prepare callbacks posted to the main looper before resume, so the player
        // is prepared when play is pressed.
        shadowOf(getMainLooper()).idle();
        MainActivity1 activity = screen.resume().visible().get();
        activity.player.playPauseButton.performClick();
        return activity;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    void assertLeftToGrid(MainActivity1 activity) {
        // Consumes the recorded start, so a later call in the same test sees the next one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosGridView.class.getName(), next.getComponent().getClassName());
        assertEquals("Movies", next.getStringExtra("name"));
        // The player also finishes itself rather than staying under the grid.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridVideoPlaysPausesSeeksAndTogglesRemainingTime() {
        // grid(1) opens b.mp4, the middle of the three.
        VideoPlayer p = play(grid(1)).player;
        assertTrue(p.isPlaying());
        assertEquals("b.mp4", text(p.titleView));
        // 100000 ms is shown as minutes and seconds, 1:40.
        assertEquals("1:40", text(p.durationView));

        p.playPauseButton.performClick();
        assertFalse(p.isPlaying());
        p.playPauseButton.performClick();
        assertTrue(p.isPlaying());

        // A drag of the seek bar's thumb to 0:30.
        p.onProgressChanged(p.seekBar, 30000, true);
        // The seek call with fromUser true stands in for a drag; tapping the duration view then
        // switches it to remaining time.
        p.durationView.performClick();
        // 200 ms of playback puts the position at 30.2 s, shown as 0:30; 100 − 30.2 = 69.8 s,
        // shown as -1:09, so both texts drop the fraction instead of rounding it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("0:30", text(p.positionView));
        assertEquals("-1:09", text(p.durationView)); // 100 s - 30.2 s
        // A second tap switches back to the total length.
        p.durationView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1:40", text(p.durationView));
    }

    @Test
    public void otherAppsViewIntentPlaysWithEmptyMoreVideosAndToolbarArrowLeaves() {
        // Registers the provider under the authority that the view intent's content uri names.
        Robolectric.setupContentProvider(OtherAppFiles.class, "other.app.files");
        grid(0); // a grid played from earlier in this process, leaving its queue set
        MainActivity1 activity = play(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://other.app.files/video/7"), "video/mp4"));
        VideoPlayer p = activity.player;
        assertTrue(p.isPlaying());
        assertEquals("b.mp4", text(p.titleView)); // the file path from the "_data" column
        // Although grid(0) left a queue set, an outside view intent gets an empty more-videos
        // list.
        assertEquals(0, p.recyclerView.getChildCount());

        // Every ImageButton child of the toolbar is clicked; the test relies on the arrow being
        // one.
        for (int i = 0; i < p.getToolbar().getChildCount(); i++) {
            if (p.getToolbar().getChildAt(i) instanceof ImageButton) {
                p.getToolbar().getChildAt(i).performClick();
            }
        }
        // Even when opened by another app, leaving goes to the grid for the "Movies" folder.
        assertLeftToGrid(activity);

        // Floated, then expanded: the same video reopens at its position, still with no list.
        ShadowSettings.setCanDrawOverlays(true);
        // Cleared so that getNextStartedService returns the service started by the float button.
        shadowOf(app).clearStartedServices();
        p.floatImage.performClick();
        // startCommand(0, 1) passes no flags and start id 1.
        FloatingVideoView s = Robolectric.buildService(FloatingVideoView.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // Seeking the floating view to 4 s gives the reopened player a position to resume from.
        s.videoView.seekTo(4000);
        // Cleared so that the next started activity is the one the expand button starts.
        shadowOf(app).clearNextStartedActivities();
        s.window.findViewById(R.id.service_expand).performClick();
        VideoPlayer back = play(shadowOf(app).getNextStartedActivity()).player;
        assertEquals("b.mp4", text(back.titleView));
        // Allows 1000 ms either way around 4000 ms.
        assertEquals(4000, back.getCurrentPosition(), 1000);
        assertEquals(0, back.recyclerView.getChildCount());
        // With no list, neither the next nor the previous button is shown.
        assertFalse(back.nextButtonImage.isShown() || back.prevButtonImage.isShown());
    }

    /** Another app's provider: its query answers with the file's path in "_data". */
    public static class OtherAppFiles extends ContentProvider {
        /**
         * Provides one row, the b.mp4 path, for any query, and refuses writes.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The requested column names become the cursor's columns; the single value fills the
            // first column whatever the uri, selection or order.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{DIR + "b.mp4"});
            return cursor;
        }
        public String getType(Uri uri) { return "video/mp4"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Starts on the last clip: next must stop there with a toast, and previous must walk back to
     * the first.
     */
    @Test
    public void nextAndPreviousStopAtTheEndsWithToasts() {
        VideoPlayer p = play(grid(2)).player;
        p.nextButtonImage.performClick();
        assertEquals("No Next Videos", ShadowToast.getTextOfLatestToast());
        assertEquals("c.mp4", text(p.titleView));

        p.prevButtonImage.performClick();
        // Switching clips prepares the new source through posted callbacks, so the looper is idled
        // before checking title and playback.
        shadowOf(getMainLooper()).idle();
        assertEquals("b.mp4", text(p.titleView));
        // Previous also moves the shared queue index, from 2 to 1.
        assertEquals(1, PlaybackQueue.index);
        assertTrue(p.isPlaying());
        p.prevButtonImage.performClick();
        assertEquals("a.mp4", text(p.titleView));
        // At index 0 previous toasts and stays on a.mp4.
        p.prevButtonImage.performClick();
        assertEquals("No Previous Videos", ShadowToast.getTextOfLatestToast());
        assertEquals("a.mp4", text(p.titleView));
    }

    /**
     * Picking a clip in the more-videos list must start it from 0:00, and next and previous then
     * work from the picked clip's place.
     */
    @Test
    public void moreVideosPickSwitchesAndNextGoesOnFromThePickedVideo() {
        MainActivity1 activity = play(grid(0));
        VideoPlayer p = activity.player;
        // The app goes to the background 20 s in and comes back; the pick still starts at 0:00.
        p.seekTo(20000);
        // The activity's pause and resume are called directly after the 20 s seek, so the player
        // may have a position to restore when the pick is made.
        shadowOf(getMainLooper()).idle();
        activity.onPause();
        activity.onResume();
        p.moreVideosButton.performClick();
        assertEquals(View.VISIBLE, p.moreVideosLayout.getVisibility());

        // Child 2 of the list is c.mp4's row.
        p.recyclerView.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, p.moreVideosLayout.getVisibility());
        assertEquals("c.mp4", text(p.titleView));
        assertTrue(p.isPlaying());
        // Whole seconds only, so anything below 1000 ms passes.
        assertEquals(0, p.getCurrentPosition() / 1000);

        // Next from the picked clip at index 2 finds no later clip, and previous goes to b.mp4; so
        // the pick also moved the queue position.
        p.nextButtonImage.performClick(); // c.mp4 is the last one
        assertEquals("No Next Videos", ShadowToast.getTextOfLatestToast());
        p.prevButtonImage.performClick();
        assertEquals("b.mp4", text(p.titleView));
    }

    @Test
    public void lockAspectRepeatNightAndRotationButtons() {
        MainActivity1 activity = play(grid(0));
        VideoPlayer p = activity.player;

        // lockButton and unlockButton are static fields, read through their classes rather than
        // through the player instance.
        VideoPlayer.lockButton.performClick();
        assertEquals(View.VISIBLE, MainActivity1.unlockButton.getVisibility());
        assertEquals(View.GONE, VideoPlayer.lockButton.getVisibility());
        // While locked the touch overlay stops taking clicks, so the gesture controls are off.
        assertFalse(p.touchOverlay.isClickable());
        MainActivity1.unlockButton.performClick();
        assertEquals(View.GONE, MainActivity1.unlockButton.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayer.lockButton.getVisibility());
        assertTrue(p.touchOverlay.isClickable());

        p.aspectRatioImage.performClick();
        // One tap moves to 16:9; the label has a space on each side.
        assertEquals(" 16 : 9 ", text(p.positionOverlay));

        p.repeatImage.performClick();
        assertEquals("Repeat ON", ShadowToast.getTextOfLatestToast());
        // Firing the completion listener stands in for the clip reaching its end; with repeat on,
        // the clip plays again.
        shadowOf(p.mediaPlayer).invokeCompletionListener();
        assertTrue(p.isPlaying()); // plays again from the start

        p.nightToggleImage.performClick();
        assertEquals(View.VISIBLE, p.nightOverlay.getVisibility());
        assertEquals("Night Mode ON", ShadowToast.getTextOfLatestToast());
        p.nightToggleImage.performClick();
        assertEquals(View.GONE, p.nightOverlay.getVisibility());

        // At 16:9 the video shows wider than tall, so the lock keeps landscape.
        p.rotateImage.performClick();
        // A 1920x1080 video is wider than tall, so the first rotate tap locks sensor landscape;
        // the second restores sensor rotation.
        assertEquals("AutoRotation OFF", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        p.rotateImage.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        // A tall video locks portrait, though the view is landscape.
        p.onVideoSizeChanged(p.mediaPlayer, 1080, 1920);
        // After a 1080x1920 size report the same tap locks portrait, so the choice follows the
        // video's shape and not the surface's.
        p.rotateImage.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    /**
     * The busy style and the caption colour are tested on a player built from attributes; two
     * players on screen must not share control state.
     */
    @Test
    public void aLoadingStyleKeepsTheCaptionColourAndTwoPlayersKeepTheirOwnControls() {
        VideoPlayer styled = new VideoPlayer(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.player_busyStyle, "3").build());
        assertEquals(app.getColor(R.color.subtitle_color), styled.subtitleColor);

        // The first player leaves its window while a second one is open.
        VideoPlayer first = play(grid(0)).player, second = play(grid(1)).player;
        ((ViewGroup) first.getParent()).removeView(first);
        // The first player is removed from its parent before showControls is called on the second
        // player.
        second.showControls();
        assertEquals(View.VISIBLE, second.controlsLayout.getVisibility());
    }

    /**
     * One gesture on the touch overlay: down at the first point, moves to the second and third, up
     * at the third, all with event time 0.
     */
    void swipe(VideoPlayer p, float x0, float y0, float x1, float y1, float x2, float y2) {
        p.touchOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        p.touchOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        p.touchOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, y2, 0));
        p.touchOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void swipesSeekAndSetTheVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starts two steps below the maximum, so a one-step drop ends at max − 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 2, 0);
        VideoPlayer p = play(grid(0)).player;
        // Right half: the first swipe goes down one step from the volume the player found.
        swipe(p, 1500, 300, 1500, 420, 1500, 420 + 540f / max + 1);
        // The drag measured from the first move at y=420 is 540/max + 1 px; 540 px is half of the
        // 1080 px height, so this is just over one volume step if half the height spans the whole
        // range.
        assertEquals(max - 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Top half: a sideways swipe of half the width seeks 60 s on.
        swipe(p, 100, 100, 300, 100, 1260, 100);
        // From the first move at x=300 to x=1260 is 960 px, half the 1920 px width, which the
        // assertion below shows maps to 60 s of the 100 s clip.
        shadowOf(getMainLooper()).idle();
        assertEquals(60, p.getCurrentPosition() / 1000);
        assertTrue(p.isPlaying());

        // Right half: an upward swipe of half the height turns the music stream up to full.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // From y=780 up to y=240 is 540 px, half the height, which takes the volume from 0 to the
        // maximum.
        swipe(p, 1500, 900, 1500, 780, 1500, 240);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void audioFocusLossAndNoisyAudioPause() {
        MainActivity1 activity = play(grid(0));
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The listener is taken from the player's most recent focus request.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        // A transient focus loss pauses, and a later gain resumes.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(activity.player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(activity.player.isPlaying());

        // Idling delivers the broadcast; a noisy-audio event pauses and is not undone.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.player.isPlaying());
    }

    @Test
    public void aSurfaceThatComesAgainWhileTheClipPreparesLoadsIt() {
        // Re-registers a.mp4 with a 500 ms prepare delay, so preparation is still running while
        // the surface changes.
        ShadowMediaPlayer.addMediaInfo(source("a.mp4"), new ShadowMediaPlayer.MediaInfo(100000, 500));
        // The activity is only created and started; the test hands out the surface itself.
        VideoPlayer p = Robolectric.buildActivity(MainActivity1.class, grid(0)).create().start().get().player;
        // As on a device, a call in the wrong state throws.
        shadowOf(p.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The surface arrives, goes and comes back before the 500 ms preparation ends; playback
        // must still start, and with EMULATE a call in the wrong state throws.
        p.onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        p.onSurfaceTextureDestroyed(new SurfaceTexture(0));
        p.onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        // 500 ms lets the delayed preparation complete.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(p.isPlaying());
    }

    @Test
    public void errorDialogOnAFileThatCannotPlayAndItsOkLeaves() {
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(100000, 0);
        // The error is scheduled 1000 ms into playback, with MEDIA_ERROR_UNKNOWN as what and
        // MEDIA_ERROR_UNSUPPORTED as extra.
        broken.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        ShadowMediaPlayer.addMediaInfo(source("a.mp4"), broken);
        MainActivity1 activity = play(grid(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the decoder fails 1 s in

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sorry !! This video can't be played", shadowOf(dialog).getMessage().toString());
        // OK on the error dialog leaves to the grid, checked the same way as the toolbar arrow.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertLeftToGrid(activity);
    }
}
