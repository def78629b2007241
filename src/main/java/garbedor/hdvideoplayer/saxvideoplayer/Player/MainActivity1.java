/*
 * Full-screen video playback screen that resolves a file path from launch extras or a viewed URI,
 * gives it to the player view, and answers the player's callbacks for next and previous, floating
 * window, notification playback, rotation lock and errors. The playback position travels in
 * savedPosition across pause and resume and into the service intents. When PlaybackQueue.isActive
 * is set, its static index and queue replace this activity's own currentIndex and pathList.
 * onCreate may hold back loading until storage permission is granted. onResume registers the noisy
 * receiver and audio focus, and onPause or exitPlayer release them, with isExiting keeping the
 * release from running twice.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import playerlib.video.core.listener.DialogCancelListener;
import playerlib.video.core.listener.DialogOkListener;
import playerlib.video.core.listener.ErrorDialogListener;
import playerlib.video.core.listener.ToolbarBackListener;
import playerlib.video.core.listener.UnlockClickListener;
import media.player.lib.callback.VideoCallback;
import playerlib.video.core.queue.PlaybackQueue;
import playerlib.video.core.navigation.NavigationState;
import video.player.app.util.AppUtils;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import garbedor.hdvideoplayer.saxvideoplayer.service.DummyNotification;
import garbedor.hdvideoplayer.saxvideoplayer.service.FloatingVideoView;
import garbedor.hdvideoplayer.saxvideoplayer.service.NotificationService;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both the player view, through VideoCallback, and AudioManager, through the focus listener, call
 * back into this activity, and every handler works on the same public fields.
 */
public class MainActivity1 extends AppCompatActivity implements VideoCallback, AudioManager.OnAudioFocusChangeListener {
    public Uri videoUri;
    public Intent dummyNotificationIntent,notificationIntent;
    public Intent floatingIntent;
    public VideoPlayer player;
    /**
     * isExiting is set by exitPlayer and cleared at the end of onResume; while it is set, onPause
     * skips its own cleanup.
     */
    public boolean isHdVideo = false,isExiting = false;
    public String videoTitle = "Bulls eye.mp4";

    /**
     * Position to resume at: filled from the "duration" extra, from the player at pause, float or
     * notification hand-off, and reset to 0 when another video loads; 0 makes onPlayerReady skip
     * the seek.
     */
    public int savedPosition;

    public AudioManager audioManager;


    /**
     * pausedByFocusLoss marks a pause caused by lost audio focus, so regaining focus restarts only
     * playback that focus loss stopped.
     */
    public boolean keepPaused = false, pausedByFocusLoss = false;
    public final Handler handler = new Handler();

    /**
     * lastFloatedWasHd is read in onCreate from the "previousVideo" preference that
     * startFloatingService writes.
     */
    public boolean isLandscapeVideo = false, lastFloatedWasHd;
    /**
     * Fitted video size from onVideoSizeChanged, passed to the floating service as "Width" and
     * "Height".
     */
    public float videoWidth, videoHeight;

    public Runnable toggleControlsTask;
    public SharedPreferences prefs;
    /**
     * Set for any launch without the "AudioPath" or "path" extras; onPlaybackError then clears
     * this app's preferred-activity choices.
     */
    public boolean fromExternalIntent = false;
    public ArrayList<HashMap<String,String>> pathList;
    /**
     * Filled from the "position" extra, from PlaybackQueue.index when the queue is active, or from
     * onVideoChanged.
     */
    public Integer currentIndex;
    /**
     * Starts at 0, so the first onResume always sees a gap over 1000 and opens paused with
     * controls shown.
     */
    public long lastPauseTime;

    /**
     * Static, and reassigned on each onCreate.
     */
    public static ImageView unlockButton;

    public String videoPath;
    public MediaMetadataRetriever metadataRetriever;
    /**
     * Requested together under request code 10; onRequestPermissionsResult checks only the first
     * grant result.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Pauses playback when the system reports that audio is becoming noisy. It is registered in
     * onResume and unregistered in onPause or exitPlayer.
     */
    public final BroadcastReceiver audioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                if (player.isPlaying()) {
                    player.pausePlayback();
                }
            }
        }
    };


    /**
     * First-seen timestamps kept in preferences under "adDelayOnPaused" and "adDelayFullScreen",
     * loaded in loadVideoFromIntent.
     */
    public long pausedAdTime,fullScreenAdTime;


    @Override
    public void onControlsVisibilityChanged(VideoPlayer player, boolean controlsShown) {

        // With controls shown, only the layout flags are set, so the content is laid out behind
        // the bars without hiding them. Once hidden, fullscreen, hide-navigation and immersive
        // flags also apply. On API 16 to 18 the decor view gets flag value 8 in both cases.
        if (controlsShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(8);
            }
            this.player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(8);
            }
            this.player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

    }

    /**
     * Picks the path in a fixed order: the "AudioPath" extra with a start position, then the
     * "path" extra with an index and list, and otherwise the data URI of a VIEW intent. It then
     * seeds the timestamps, sets the player source and title, and checks for HD. It runs from
     * onCreate, or later from the permission result.
     */
    public final void loadVideoFromIntent() {

        if (getIntent().getStringExtra("AudioPath") != null) {
            // Music player play last
            videoPath = getIntent().getStringExtra("AudioPath");
            savedPosition = getIntent().getIntExtra("duration", 0);
            updateNavigationState();
        }
        else if (getIntent().getStringExtra("path") != null) {
            videoPath = getIntent().getStringExtra("path");
            currentIndex = getIntent().getIntExtra("position",0);
            // Unchecked cast. Each map is read elsewhere through its "path" key.
            pathList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("pathList");
            // Video player play last
            updateNavigationState();
        }

        else {
            fromExternalIntent = true;
            // Intent from other player apps
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {


                videoUri = getIntent().getData();

                // Before KitKat the path comes straight from the "_data" column. An empty cursor
                // or missing column throws, the exception is swallowed, and videoPath stays null
                // for the fallback below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(videoUri, new String[]{"_data"}, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndexOrThrow("_data");
                            cursor.moveToFirst();
                            videoPath = cursor.getString(columnIndex);
                        }
                    } catch (Exception ignored) {
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    if (DocumentsContract.isDocumentUri(this, videoUri)) {
                        if ("com.android.externalstorage.documents".equals(videoUri.getAuthority())) {
                            // An external-storage document id has the form volume:relative path.
                            // For example "primary:Movies/clip.mp4" gives the external storage
                            // directory + "/Movies/clip.mp4". Other volumes leave videoPath null.
                            String[] split = DocumentsContract.getDocumentId(videoUri).split(":");
                            if ("primary".equalsIgnoreCase(split[0])) {
                                videoPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                            }
                        } else if ("com.android.providers.downloads.documents".equals(videoUri.getAuthority())) {
                            // Long.valueOf needs a numeric document id, and a non-numeric one
                            // throws out of this method.
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(DocumentsContract.getDocumentId(videoUri)));
                            videoPath = AppUtils.getDataColumn(this, contentUri, null, null);
                        } else if ("com.android.providers.media.documents".equals(videoUri.getAuthority())) {
                            // A media document id has the form type:row id, and split[1] selects
                            // the row by _id.
                            String[] split = DocumentsContract.getDocumentId(videoUri).split(":");
                            // Only video documents get a media content uri
                            Uri contentUri = null;
                            if ("video".equals(split[0])) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            }
                            videoPath = AppUtils.getDataColumn(this, contentUri, "_id=?", new String[]{split[1]});
                        }
                    } else if ("content".equalsIgnoreCase(videoUri.getScheme())) {
                        // Return the remote address
                        if ("com.google.android.apps.photos.content".equals(videoUri.getAuthority()))
                            videoPath = videoUri.getLastPathSegment();
                        else
                            videoPath = AppUtils.getDataColumn(this, videoUri, null, null);
                    } else if ("file".equalsIgnoreCase(videoUri.getScheme())) {
                        videoPath = videoUri.getPath();
                    }
                }
            }
            // Fallback when no branch above produced a path: the URI's own path component.
            if(videoPath==null){
                videoPath = videoUri.getPath();
            }
        }

        // A stored 0 means no timestamp yet. The current time is written and read back, so from
        // then on both fields hold the time of the first launch.
        fullScreenAdTime = prefs.getLong("adDelayFullScreen",0);
        if(fullScreenAdTime==0){
            prefs.edit().putLong("adDelayFullScreen",System.currentTimeMillis()).apply();
            fullScreenAdTime = prefs.getLong("adDelayFullScreen",0);
        }

        pausedAdTime = prefs.getLong("adDelayOnPaused",0);
        if(pausedAdTime==0){
            prefs.edit().putLong("adDelayOnPaused",System.currentTimeMillis()).apply();
            pausedAdTime = prefs.getLong("adDelayOnPaused",0);
        }

        // Registers this activity for player events such as onPlayerReady and onPlaybackError.
        player.setCallback(this);


        player.setLoadingStyle(9);
        // The source is always a file Uri built from the resolved path, so content URIs play
        // through their resolved file path.
        player.setSource(Uri.fromFile(new File(videoPath)));

        // The title is the last path segment; for example "/storage/x/clip.mp4" gives "clip.mp4".
        videoTitle = Uri.parse(videoPath).getLastPathSegment();
        // Released in onDestroy; detectHdResolution reuses it for each video that loads afterward.
        metadataRetriever = new MediaMetadataRetriever();
        detectHdResolution();

    }

    @Override
    public void onForegroundToggle(VideoPlayer player, boolean started) {
        // Before handing playback to the notification service, it checks whether notifications are
        // allowed. API 24 and up asks the notification manager. API 19 to 23 calls
        // AppOpsManager.checkOpNoThrow for OP_POST_NOTIFICATION through reflection. Any reflection
        // failure leaves the flag true.
        if (started) {
            NotificationManagerCompat compat = new NotificationManagerCompat(this);
            boolean areNotificationsEnabled = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                areNotificationsEnabled = compat.mNotificationManager.areNotificationsEnabled();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppOpsManager appOps = (AppOpsManager) compat.mContext.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = compat.mContext.getApplicationInfo();
                String pkg = compat.mContext.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationField = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    int opPostNotification = (int) opPostNotificationField.get(Integer.class);
                    areNotificationsEnabled = ((int) checkOpNoThrowMethod.invoke(appOps, opPostNotification, uid, pkg) == AppOpsManager.MODE_ALLOWED);

                } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException |
                        InvocationTargetException | IllegalAccessException | RuntimeException e) {

                }
            }


            // When notifications are allowed, the path and current position go to
            // NotificationService and this screen exits. Otherwise a dialog with permType "second"
            // opens and playback stays here.
            if (areNotificationsEnabled) {

                savedPosition = player.getCurrentPosition();
                notificationIntent.setAction("action.startforeground");
                notificationIntent.putExtra("audioPath", videoPath);
                notificationIntent.putExtra("Duration", savedPosition);
                startService(notificationIntent);
                exitPlayer();
            }
            else
                showAlertDialog("Unblock notifications","Please unblock notifications to enjoy this feature","second");

        }
    }


    /**
     * Releases the receiver, audio focus and pending tasks, stops playback, then leaves through
     * onBackPressed, which also opens VideosGridView. isExiting keeps onPause from doing it again.
     */
    public void exitPlayer(){
        isExiting = true;
        try{
            // unregisterReceiver throws when the receiver is not registered, for example after
            // onPause already removed it, so the exception is swallowed.
            unregisterReceiver(audioNoisyReceiver);
        }
        catch (Exception ignored){}
        audioManager.abandonAudioFocus(this);
        // Drops a pending toggleControlsTask so it cannot run against a stopped player.
        handler.removeCallbacksAndMessages(null);
        // Stopped before onBackPressed, so nothing is still playing when the grid screen opens.
        player.stopPlayback();
        this.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the first layout already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The more-videos list binds PlaybackQueue.queue as the layout inflates. A video opened
        // from another app has no queue, whatever a grid set before in this process.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()))
            PlaybackQueue.queue = null;
        setContentView(R.layout.activity_main1);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        player = findViewById(R.id.player);
        unlockButton = findViewById(R.id.btn_unlock);
        // The toolbar comes from the player view, so player must be found before this line.
        player.getToolbar().setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));

        prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity1.this);
        lastFloatedWasHd = prefs.getBoolean("previousVideo", false);

        player.setWindow(getWindow());
        // Posted 50 after each onPlayerReady and cleared by onPause and exitPlayer.
        toggleControlsTask = new Runnable() {
            public void run() {
                player.toggleControls();
            }
        };

        player.getToolbar().setNavigationOnClickListener(new ToolbarBackListener(MainActivity1.this));
        unlockButton.setOnClickListener(new UnlockClickListener(MainActivity1.this));

        // On API 23 and up, loading waits for the runtime grant and resumes in
        // onRequestPermissionsResult under code 10. Earlier versions load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!AppUtils.hasPermissions(MainActivity1.this, storagePermissions)) {
                ActivityCompat.requestPermissions(MainActivity1.this, storagePermissions, 10);
            } else {
                loadVideoFromIntent();
            }

        } else {
            loadVideoFromIntent();
        }


    }


    /**
     * Copies index and list from the shared queue when it is active, then sets the first and last
     * flags. With 5 entries, index 0 sets isFirst and index 4 sets isLast. With no list (another
     * app's video has no queue) it returns first, so next and previous stay hidden.
     */
    public void updateNavigationState(){
        if(PlaybackQueue.isActive){
            currentIndex = PlaybackQueue.index;
            pathList = PlaybackQueue.queue;
        }
        if(pathList == null)
            return;
        NavigationState.isFirst = currentIndex == 0;
        NavigationState.isLast = currentIndex == pathList.size() - 1;
        // Only reached when a list exists, so another app's video never switches this on.
        player.setControlsAlwaysVisible(true);
    }

    @Override
    public void onPlaybackError(VideoPlayer player,Exception e) {
        // Only the first error gets an answer; later errors only raise the count.
        errorCount++;

        if(errorCount==1){
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            boolean isServiceRunning=false;
            if (manager != null) {
                // Scans the running services for FloatingVideoView to see whether a floating
                // player is still open.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (FloatingVideoView.class.getName().equals(service.service.getClassName())) {
                        isServiceRunning = true;
                        break;
                    }
                }
            }

            // An open floating player together with an HD video, either this one or the last
            // floated one, makes it stop the service, show "Try again" and exit. Otherwise an HD
            // video gets a toast and exits. Any other video gets a non-cancelable dialog, and the
            // return keeps the screen open until ErrorDialogListener handles OK.
            if(isServiceRunning && (isHdVideo || lastFloatedWasHd)){
                stopService(floatingIntent);
                Toast.makeText(this, "Try again !!", Toast.LENGTH_SHORT).show();
                exitPlayer();
            }else{
                if(isHdVideo)
                    Toast.makeText(this, "Your device won't support HD videos !!", Toast.LENGTH_SHORT).show();
                else{

                    if(fromExternalIntent){
                        // Drops this app's default-handler choices, so the next open from another
                        // app asks again.
                        getPackageManager().clearPackagePreferredActivities(getPackageName());
                    }
                    AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(MainActivity1.this,R.style.AlertDialog);
                    alertDialogBuilder.setMessage("Sorry !! This video can't be played");
                    alertDialogBuilder.setPositiveButton("OK",new ErrorDialogListener(this));
                    alertDialogBuilder.setCancelable(false);

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                    Button ok_btn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    ok_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

                    return;
                }
                exitPlayer();
            }
        }


    }

    /**
     * Reloads from pathList at currentIndex, so callers must move the index first. It restarts at
     * 0, refreshes the HD flag and recomputes the first and last flags.
     */
    public void loadCurrentVideo(){
        player.resetPlayer();
        videoPath = pathList.get(currentIndex).get("path");
        player.setSource(Uri.fromFile(new File(videoPath)));
        videoTitle = Uri.parse(videoPath).getLastPathSegment();
        player.setTitle(videoTitle);
        player.seekTo(0);
        savedPosition = 0;
        player.startPlayback();
        detectHdResolution();
        updateNavigationState();
    }

    /**
     * Hands the current video to FloatingVideoView with its path, fitted size, position and HD
     * flag, then leaves this screen. floatingIntent must already exist from initServices.
     */
    public final void startFloatingService() {
        // Saved so the next onCreate reads it as lastFloatedWasHd.
        prefs.edit().putBoolean("previousVideo", isHdVideo).apply();
        // Captured just before the hand-off, so the floating view continues from the same spot.
        savedPosition = player.getCurrentPosition();
        floatingIntent.putExtra("audioPath", videoPath);
        floatingIntent.putExtra("Width", videoWidth);
        floatingIntent.putExtra("Height", videoHeight);
        floatingIntent.putExtra("Duration", savedPosition);
        floatingIntent.putExtra("is1080p", isHdVideo);
        startService(floatingIntent);
        exitPlayer();
    }


    @Override
    public void onPlayerReady(VideoPlayer player) {
        // Toggles controls 50 after the player is ready, seeks only for a nonzero saved position,
        // and starts DummyNotification with its start action; onDestroy sends the matching stop
        // action.
        handler.postDelayed(toggleControlsTask, 50);
        if (savedPosition != 0)
            player.seekTo(savedPosition);
        player.setTitle(videoTitle);
        dummyNotificationIntent.setAction("action.mainstartforeground");
        startService(dummyNotificationIntent);
    }

    @Override
    public void onPlayerPaused(VideoPlayer player) {

    }

    @Override
    public void onPlaybackCompleted(VideoPlayer player) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }


    @Override
    public void onPauseClick(VideoPlayer player, boolean paused) {

    }

    @Override
    public void onPlayerStarted(VideoPlayer mVideoPlayer) {




    }

    @Override
    public void onVideoSizeChanged(VideoPlayer player, float width, float height, float viewWidth, float viewHeight, float sourceWidth) {
        videoWidth = width;
        videoHeight = height;
        // width and height are the fitted video's size, so a video wider than tall counts as
        // landscape whatever the view's own orientation.
        isLandscapeVideo = width > height;
    }

    @Override
    public void onVideoChanged(VideoPlayer videoPlayer, int currentPosition) {
        // With the queue active, the path comes from PlaybackQueue.index and currentPosition is
        // ignored. Otherwise currentPosition becomes currentIndex and indexes pathList. Both then
        // follow the same reload as loadCurrentVideo.
        if(PlaybackQueue.isActive){
            player.resetPlayer();
            Log.e("---", "change_video1: " +  PlaybackQueue.queue.size());
            Log.e("---", "change_video3: " +PlaybackQueue.index);
            videoPath = PlaybackQueue.queue.get(PlaybackQueue.index).get("path");
        }
        else {
            player.resetPlayer();
            Log.e("---", "change_video1: " + pathList.size());
            Log.e("---", "change_video3: " +currentPosition);
            currentIndex = currentPosition;
            videoPath = pathList.get(currentPosition).get("path");
        }
        player.setSource(Uri.fromFile(new File(videoPath)));
        videoTitle = Uri.parse(videoPath).getLastPathSegment();
        player.setTitle(videoTitle);
        player.seekTo(0);
        savedPosition = 0;
        player.startPlayback();
        detectHdResolution();
        updateNavigationState();
    }

    /**
     * permType goes to DialogOkListener: overlay requests pass "first" and notification requests
     * pass "second". The dialog is non-cancelable, so only its buttons close it.
     */
    public final void showAlertDialog(String title, String message,String permType) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity1.this, R.style.AlertDialog);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton("OK", new DialogOkListener(this,permType));

        alertDialogBuilder.setNegativeButton("CANCEL", new DialogCancelListener(this));

        alertDialogBuilder.setCancelable(false);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // The buttons are fetched after show(), once the dialog has created them.
        Button ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

        Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    }

    /**
     * Builds the three service intents used later by onPlayerReady, startFloatingService,
     * onForegroundToggle, onPlaybackError and onDestroy.
     */
    @Override
    public void initServices(VideoPlayer mVideoPlayer) {
        dummyNotificationIntent = new Intent(this,DummyNotification.class);
        floatingIntent = new Intent(this, FloatingVideoView.class);
        notificationIntent = new Intent(this,NotificationService.class);
    }

    @Override
    public void onFloatClick(VideoPlayer mVideoPlayer,boolean toggled) {

        // On API 23 and up without overlay permission, a dialog opens instead. Otherwise the
        // shared queue is copied in, marked active, and the float hand-off starts.
        if(toggled){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this.getApplicationContext())) {
                showAlertDialog("Overlay permission needed","Enable overlay permission to enjoy the float view feature","first");
                return;
            }
            currentIndex = PlaybackQueue.index;
            pathList = PlaybackQueue.queue;
            Log.e("----","onVFloatBtnClick: "+currentIndex+" "+pathList);
            PlaybackQueue.isActive=true;
            startFloatingService();


        }
    }

    @Override
    public void onNextClick(VideoPlayer mVideoPlayer) {
        // Syncs from the shared queue first. Then, for example with 5 entries at index 4, it shows
        // "No Next Videos". Otherwise it advances both PlaybackQueue.index and currentIndex so
        // they stay equal.
        if(PlaybackQueue.isActive){
            currentIndex = PlaybackQueue.index;
            pathList = PlaybackQueue.queue;
        }
        if(currentIndex == pathList.size()-1){
            Toast.makeText(this, "No Next Videos", Toast.LENGTH_SHORT).show();
            return;
        }
        PlaybackQueue.index++;
        ++currentIndex;
        loadCurrentVideo();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRotationLockChanged(VideoPlayer mVideoPlayer,boolean rotationLocked) {

        // The lock holds sensor landscape or sensor portrait according to
        // isLandscapeVideo. Otherwise free sensor rotation returns.
        if(rotationLocked) {
            setRequestedOrientation(isLandscapeVideo ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onPreviousClick(VideoPlayer mVideoPlayer) {
        // Mirrors onNextClick: at index 0 it only shows a toast, and otherwise both indices step
        // back by one before reloading.
        if(PlaybackQueue.isActive){
            currentIndex = PlaybackQueue.index;
            pathList = PlaybackQueue.queue;
        }
        if(currentIndex ==0){
            Toast.makeText(this, "No Previous Videos", Toast.LENGTH_SHORT).show();
            return;
        }
        PlaybackQueue.index--;
        --currentIndex;
        loadCurrentVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            // A result under request code 5469 starts the float only if overlay permission is now
            // granted; other results only reach super.
            if (requestCode == 5469) {
                if (Settings.canDrawOverlays(this)) {
                    startFloatingService();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void detectHdResolution(){
        try {
            // Decodes one frame to read its width. For example 1920 gives true and 1280 gives
            // false. On failure the exception is printed and isHdVideo keeps its previous value.
            metadataRetriever.setDataSource(videoPath);
            // Frames wider than 1800 px count as HD
            isHdVideo = Float.parseFloat(metadataRetriever.getFrameAtTime().getWidth() + "") > 1800;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Gain restores full volume, undoing a duck, and restarts playback only when focus loss
        // paused it and keepPaused is false. Permanent and transient loss both pause. Ducking
        // drops playing audio to 0.1 volume.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                player.setVolume(1, 1);
                if (!player.isPlaying() && pausedByFocusLoss && !keepPaused) {
                    player.startPlayback();
                    pausedByFocusLoss = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:

                if (player.isPlaying()) {
                    player.pausePlayback();
                    pausedByFocusLoss = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (player.isPlaying()) {
                    player.pausePlayback();
                    pausedByFocusLoss = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (player.isPlaying())
                    player.setVolume((float) 0.1, (float) 0.1);
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // After the default finish, it opens VideosGridView for PlaybackQueue.folderName with the
        // push-down transition, so every path out of the player lands on that grid.
        super.onBackPressed();
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        Intent intent = new Intent(MainActivity1.this, VideosGridView.class);
        intent.putExtra("name", PlaybackQueue.folderName);
        startActivity(intent);
    }



    /**
     * Counts playback errors for this activity instance; only the first triggers a response.
     */
    public int errorCount = 0;


    @Override
    public void onPause() {
        // When exitPlayer already released everything, only super runs. Otherwise it saves the
        // position, pauses, releases the receiver, focus and pending tasks, and stamps
        // lastPauseTime for onResume.
        if (!isExiting) {
            savedPosition = player.getCurrentPosition();
            player.pausePlayback();
            try{
                unregisterReceiver(audioNoisyReceiver);
            }
            catch (Exception e){}
            audioManager.abandonAudioFocus(this);
            handler.removeCallbacksAndMessages(null);
            lastPauseTime = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try{
            // Sends the stop action to DummyNotification. The catch also covers an intent that
            // initServices never built.
            dummyNotificationIntent.setAction("action.mainstopforeground");
            startService(dummyNotificationIntent);
        }catch (Exception e){}
        // Null when loadVideoFromIntent never ran; the catch keeps onDestroy reaching super.
        try{
            metadataRetriever.release();
        }catch (Exception e){}
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 10:
                // Only the first result, READ_EXTERNAL_STORAGE, decides. A grant loads the video,
                // and a denial leaves the player without a source.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    loadVideoFromIntent();

                } else {
                    // While a rationale is due, a non-cancelable dialog re-requests under code 10.
                    // After a permanent denial only a toast points to settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(MainActivity1.this,R.style.AlertDialog);

                        alertDialogBuilder.setTitle("Storage permission");
                        alertDialogBuilder.setMessage("This permission is needed to play videos");

                        alertDialogBuilder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(MainActivity1.this, storagePermissions, 10);
                            }
                        });

                        alertDialogBuilder.setCancelable(false);

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                        Button ok_btn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        ok_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

                    }else
                        Toast.makeText(getBaseContext(), "Permission not granted. Kindly grant permission from settings.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Resumes at savedPosition. A gap of more than 1000 since lastPauseTime opens paused with
        // controls, for example 5000 after leaving the app. A shorter gap, such as 400 for a brief
        // dialog, continues playing.
        player.seekTo(savedPosition);
        // If app has been in the background for more than 1 sec show play/pause button
        if (System.currentTimeMillis() - lastPauseTime > 1000) {
            player.pausePlayback();
            player.showControls();
        } else {
            player.startPlayback();
        }
        // Adding callback for audio noisy
        IntentFilter audioNoisyFilter = new IntentFilter();
        audioNoisyFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Registered on every resume and balanced by the unregister in onPause or exitPlayer.
        registerReceiver(audioNoisyReceiver, audioNoisyFilter);
        // Request audio focus for the music stream
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Cleared last so the next onPause does its normal cleanup again.
        isExiting = false;
    }


}
