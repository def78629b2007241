package garbedor.hdvideoplayer.saxvideoplayer.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.HashMap;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;
import garbedor.hdvideoplayer.saxvideoplayer.R;
import playerlib.video.core.queue.PlaybackQueue;

/**
 * Plays "audioPath" from "Duration" in a small overlay window sized from "Width"/"Height", with
 * play/pause, previous/next through PlaybackQueue, close, and expand back to MainActivity1.
 */
public class FloatingVideoView extends Service implements View.OnClickListener {
    public WindowManager windowManager;
    public View window;
    public VideoView videoView;
    public ImageView playPause;
    public String videoPath;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null)
            return START_NOT_STICKY;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (window == null) {
            window = LayoutInflater.from(this).inflate(R.layout.service_floating, null);
            videoView = window.findViewById(R.id.service_video);
            playPause = window.findViewById(R.id.service_play_pause);
            playPause.setOnClickListener(this);
            window.findViewById(R.id.service_next).setOnClickListener(this);
            window.findViewById(R.id.service_prev).setOnClickListener(this);
            window.findViewById(R.id.service_close).setOnClickListener(this);
            window.findViewById(R.id.service_expand).setOnClickListener(this);
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playPause.setImageResource(R.drawable.service_play);
                }
            });
            // Handled here: VideoView's own error dialog needs an activity window.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(FloatingVideoView.this, R.string.service_cant_play, Toast.LENGTH_SHORT).show();
                    playPause.setImageResource(R.drawable.service_play);
                    return true;
                }
            });
        }

        // The window is 60% of the screen's short side wide; the video keeps its aspect within a
        // square of that side (16:9 when the size is unknown).
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int side = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.6f);
        float width = intent.getFloatExtra("Width", 0), height = intent.getFloatExtra("Height", 0);
        if (width <= 0 || height <= 0) {
            width = 16;
            height = 9;
        }
        videoView.getLayoutParams().height = (int) Math.min(side, side * height / width);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(side,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        if (window.getParent() == null)
            windowManager.addView(window, params);
        else
            windowManager.updateViewLayout(window, params);

        play(intent.getStringExtra("audioPath"), intent.getIntExtra("Duration", 0));
        return START_NOT_STICKY;
    }

    public void play(String path, int position) {
        videoPath = path;
        videoView.setVideoPath(path);
        videoView.seekTo(position);
        videoView.start();
        playPause.setImageResource(R.drawable.service_pause);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ArrayList<HashMap<String, String>> queue = PlaybackQueue.queue;
        if (id == R.id.service_play_pause) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playPause.setImageResource(R.drawable.service_play);
            } else {
                videoView.start();
                playPause.setImageResource(R.drawable.service_pause);
            }
        } else if (id == R.id.service_next) {
            // At either end of the queue the index stays and the video plays on.
            if (queue != null && PlaybackQueue.index < queue.size() - 1) {
                PlaybackQueue.index++;
                play(queue.get(PlaybackQueue.index).get("path"), 0);
            }
        } else if (id == R.id.service_prev) {
            if (queue != null && PlaybackQueue.index > 0) {
                PlaybackQueue.index--;
                play(queue.get(PlaybackQueue.index).get("path"), 0);
            }
        } else if (id == R.id.service_expand) {
            Intent player = new Intent(this, MainActivity1.class);
            player.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            player.putExtra("AudioPath", videoPath);
            player.putExtra("duration", videoView.getCurrentPosition());
            PlaybackQueue.isActive = true;
            startActivity(player);
            close();
        } else if (id == R.id.service_close) {
            close();
        }
    }

    /** Stops playback, removes the window and stops the service. */
    public void close() {
        removeWindow();
        stopSelf();
    }

    public void removeWindow() {
        if (window != null) {
            videoView.stopPlayback();
            windowManager.removeView(window);
            window = null;
        }
    }

    @Override
    public void onDestroy() {
        removeWindow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
