/*
 * Tests the video player activity and its playback services under Robolectric. setUp fills the
 * static PlaybackQueue with three empty cache files that are registered as 60-second media. Each
 * test then opens MainActivity1, clicks a control, catches the intent that the click starts and
 * builds the target service from that intent. The services pass state back through intent extras
 * and the shared PlaybackQueue fields, so assertions read those, along with foreground
 * notifications and the window manager's views. Work posted to the main looper runs only at the
 * explicit idle() calls.
 */
package garbedor.hdvideoplayer.saxvideoplayer.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;
import garbedor.hdvideoplayer.saxvideoplayer.R;
import playerlib.video.core.queue.PlaybackQueue;

/** Audio only, the floating window, and DummyNotification while the player is open. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Application context shared by the cache files, the shadow lookups and the started-intent
     * queues.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Rows with a single "path" key, the same shape that PlaybackQueue.queue and the player's
     * pathList extra carry.
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Three clips give index 1 a neighbour on each side, so the tests can reach both ends of
        // the queue.
        for (String name : new String[]{"one.mp4", "two.mp4", "three.mp4"}) {
            File f = new File(app.getCacheDir(), name);
            // The files stay empty; playback length comes from the MediaInfo registered below.
            f.createNewFile();
            // A 60000 ms clip that prepares with no delay.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
            // ShadowMediaPlayer looks media up by exact data source, so the same info is
            // registered for the file uri and for the plain path, whichever form the code passes.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(f)), info);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), info);
            HashMap<String, String> row = new HashMap<>();
            row.put("path", f.getPath());
            list.add(row);
        }
        // The queue fields are static and outlive a test, so every field is reset here before each
        // test.
        PlaybackQueue.queue = list;
        // Index 1 is two.mp4, matching position 1 in open()'s default intent.
        PlaybackQueue.index = 1;
        PlaybackQueue.isActive = false;
        // Granted up front so that no test goes through a permission request.
        shadowOf(app).grantPermissions(MainActivity1.storagePermissions);
    }

    /**
     * The path of queue row i; path(1) is the clip every test opens on.
     */
    String path(int i) {
        return list.get(i).get("path");
    }

    /** The player as the grid opens it (or as intent says), prepared and resumed. */
    ActivityController<MainActivity1> open(Intent intent) {
        if (intent == null)
            intent = new Intent(app, MainActivity1.class).putExtra("path", path(1))
                    .putExtra("position", 1).putExtra("pathList", list);
        // Created and started but not yet resumed, so the surface can be handed over before
        // resume.
        ActivityController<MainActivity1> c = Robolectric.buildActivity(MainActivity1.class, intent).create().start();
        // Robolectric never produces a real TextureView surface, so the player gets the
        // availability callback by hand, at 640x360.
        c.get().player.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        c.resume();
        // Runs the preparation and playback callbacks the player posted while opening.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** The next started service (or activity) of class c, skipping others. */
    Intent next(Class<?> c) {
        // Services and activities are drained from separate queues of the shadow application.
        boolean service = Service.class.isAssignableFrom(c);
        // Every call removes an intent from its queue, so skipped intents are gone for later
        // calls.
        for (Intent i; (i = service ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStartedActivity()) != null; )
            if (String.valueOf(i.getComponent()).endsWith(c.getName() + "}"))
                return i;
        // Null once the queue is empty; the tests assert this to show that nothing was started.
        return null;
    }

    /** Clicks OK on the latest dialog, checking its title. */
    void ok(String title) {
        // The newest dialog shown anywhere in the app, not only one from a given activity.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(d).getTitle().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK listener posted, such as starting the settings activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<android.view.View> views(FloatingVideoView s) {
        // The views the service has added through its WindowManager, used to see the floating
        // window appear and leave.
        return ((ShadowWindowManagerImpl) Shadow.extract(s.windowManager)).getViews();
    }

    @Test
    public void audioOnlyPlaysOnAndItsNotificationReturnsToThePlayer() throws Exception {
        MainActivity1 a = open(null).get();
        a.player.seekTo(3000);
        // Lets the seek complete, so the position read on the audio-only click is 3000.
        shadowOf(Looper.getMainLooper()).idle();
        a.player.findViewById(R.id.audio_only).performClick();
        Intent start = next(NotificationService.class);
        assertEquals(path(1), start.getStringExtra("audioPath"));
        // The "Duration" extra carries the playback position, not the clip length.
        assertEquals(3000, start.getIntExtra("Duration", -1));

        // startCommand(0, 1): no flags, start id 1.
        ServiceController<NotificationService> sc = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        NotificationService s = sc.get();
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals("two.mp4", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(s.mediaPlayer.isPlaying());
        // Advances the clock 2 s while audio plays, taking the position from 3000 to 5000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The content intent starts NotificationService again; that start is caught below and
        // delivered with start id 2.
        n.contentIntent.send();
        sc.withIntent(next(NotificationService.class)).startCommand(0, 2);
        assertTrue(shadowOf(s).isForegroundStopped());
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertNull(s.mediaPlayer);
        assertTrue(PlaybackQueue.isActive);
        Intent back = next(MainActivity1.class);
        assertEquals(path(1), back.getStringExtra("AudioPath"));
        // 3000 from the seek plus 2000 from idleFor gives 5000.
        assertEquals(5000, back.getIntExtra("duration", -1));
        // The reopened player plays on from there (Robolectric's clock moves a little while it opens).
        MainActivity1 reopened = open(back).get();
        assertEquals(5000, reopened.player.getCurrentPosition(), 1000);
        // Next there starts the next clip at 0:00.
        reopened.player.nextButtonImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(path(2), reopened.videoPath);
        assertEquals(0, reopened.player.getCurrentPosition(), 500);
    }

    @Test
    public void audioOnlyWithNotificationsBlockedOpensNotificationSettings() {
        // With notifications blocked, the audio-only click has to show a dialog instead of
        // starting the service.
        shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity1 a = open(null).get();
        a.player.findViewById(R.id.audio_only).performClick();
        assertNull(next(NotificationService.class));
        ok("Unblock notifications");
        // Read from the activity's shadow, because the activity is what starts the settings
        // screen.
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void floatingWindowPlaysMovesThroughTheQueueAndExpands() {
        // With the overlay permission already granted, the click starts FloatingVideoView at once.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity1 a = open(null).get();
        a.player.seekTo(3000);
        shadowOf(Looper.getMainLooper()).idle();
        a.player.findViewById(R.id.video_float).performClick();
        assertTrue(PlaybackQueue.isActive);
        FloatingVideoView s = Robolectric.buildService(FloatingVideoView.class, next(FloatingVideoView.class)).create().startCommand(0, 1).get();
        assertTrue(views(s).contains(s.window));
        assertEquals(path(1), shadowOf(s.videoView).getVideoPath());
        // The seek made in the activity carries over to the floating window.
        assertEquals(3000, s.videoView.getCurrentPosition());
        assertTrue(s.videoView.isPlaying());
        // Kept so the test can check later that this same view left the window manager.
        android.view.View window = s.window;

        // Next twice: the second is at the queue's end and changes nothing.
        s.window.findViewById(R.id.service_next).performClick();
        s.window.findViewById(R.id.service_next).performClick();
        // Index 2 is the last of three rows, so the second next leaves it at 2.
        assertEquals(2, PlaybackQueue.index);
        assertEquals(path(2), shadowOf(s.videoView).getVideoPath());
        s.window.findViewById(R.id.service_prev).performClick();
        assertEquals(1, PlaybackQueue.index);
        assertEquals(path(1), shadowOf(s.videoView).getVideoPath());

        // A new position inside the window, so the test can see that expand reports the window's
        // own position.
        s.videoView.seekTo(4000);
        s.window.findViewById(R.id.service_expand).performClick();
        Intent back = next(MainActivity1.class);
        assertEquals(path(1), back.getStringExtra("AudioPath"));
        assertEquals(4000, back.getIntExtra("duration", -1));
        assertFalse(views(s).contains(window));
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void floatingWindowStopsAtTheQueueStartAndCloses() {
        // Starts the window on the first row, so prev has nowhere to go.
        PlaybackQueue.index = 0;
        // Built from a bare intent with only audioPath, as if nothing had opened the player.
        FloatingVideoView s = Robolectric.buildService(FloatingVideoView.class,
                new Intent().putExtra("audioPath", path(0))).create().startCommand(0, 1).get();
        android.view.View window = s.window;
        window.findViewById(R.id.service_prev).performClick();
        assertEquals(0, PlaybackQueue.index);
        assertEquals(path(0), shadowOf(s.videoView).getVideoPath());
        window.findViewById(R.id.service_close).performClick();
        assertFalse(views(s).contains(window));
        // Closing stops playback as well as removing the view and stopping the service.
        assertFalse(s.videoView.isPlaying());
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void floatWithoutOverlayPermissionAsksForItThenStarts() {
        MainActivity1 a = open(null).get();
        a.player.findViewById(R.id.video_float).performClick();
        // Without the permission, no service starts and a dialog is shown instead.
        assertNull(next(FloatingVideoView.class));
        ok("Overlay permission needed");
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(5469, asked.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals("package:" + app.getPackageName(), asked.intent.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // The result code is 0, which is RESULT_CANCELED, yet the window still starts, so the
        // activity checks canDrawOverlays again rather than trusting the result code.
        shadowOf(a).receiveResult(asked.intent, 0, null);
        assertEquals(path(1), next(FloatingVideoView.class).getStringExtra("audioPath"));
    }

    @Test
    public void dummyNotificationIsForegroundWhileThePlayerIsOpen() {
        ActivityController<MainActivity1> c = open(null);
        // Opening the player alone is enough to start DummyNotification.
        Intent start = next(DummyNotification.class);
        assertEquals("action.mainstartforeground", start.getAction());
        ServiceController<DummyNotification> sc = Robolectric.buildService(DummyNotification.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(sc.get()).getLastForegroundNotification());
        assertFalse(shadowOf(sc.get()).isForegroundStopped());

        // Full teardown; destroying the player sends DummyNotification a further start, which is
        // caught and delivered with start id 2.
        c.pause().stop().destroy();
        sc.withIntent(next(DummyNotification.class)).startCommand(0, 2);
        assertTrue(shadowOf(sc.get()).isForegroundStopped());
        assertTrue(shadowOf(sc.get()).isStoppedBySelf());
    }
}
