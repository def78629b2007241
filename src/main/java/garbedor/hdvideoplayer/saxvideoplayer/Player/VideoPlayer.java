/*
 * Plays one video source through a MediaPlayer drawn on a TextureView, inside a RelativeLayout
 * that also holds its own controls, captions, loading spinner, video list and swipe gestures.
 * onFinishInflate builds the player and the view tree and calls openSource, which loads only once
 * a surface exists; onSurfaceTextureAvailable calls it again, and onPrepared then starts playback,
 * which posts progressUpdater to refresh the seek bar and time labels every 100 ms. Controls
 * appear and disappear through showControls, hideControls and the delayed hideControlsTask. Fields
 * such as prepared, seeking, locked, aspectMode and the gesture values are shared by the click
 * handler, the touch listener and the media callbacks. Events go out to a VideoCallback, and
 * onDetachedFromWindow releases the player and drops the handler.
 */
package garbedor.hdvideoplayer.saxvideoplayer.Player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.github.ybq.android.spinkit.style.Pulse;
import com.github.ybq.android.spinkit.style.RotatingCircle;
import com.github.ybq.android.spinkit.style.RotatingPlane;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.github.ybq.android.spinkit.style.WanderingCubes;
import com.github.ybq.android.spinkit.style.Wave;

import garbedor.hdvideoplayer.saxvideoplayer.R;
import garbedor.hdvideoplayer.saxvideoplayer.Subfile.CaptionsView;

import media.player.lib.Attrs;
import media.player.lib.callback.DefaultVideoCallback;
import media.player.lib.callback.PlayerControls;
import media.player.lib.callback.ProgressCallback;
import media.player.lib.callback.ToolbarFadeListener;
import media.player.lib.callback.VideoCallback;
import media.player.lib.data.PlayerState;
import media.player.lib.list.RecyclerItemClickListener;
import media.player.lib.list.VideoListAdapter;
import playerlib.video.core.queue.PlaybackQueue;
import video.player.app.util.AppUtils;

import java.io.IOException;
import java.util.Map;

/**
 * The view is its own listener for the player, the surface, the seek bar and every control click;
 * onFinishInflate wires all of them to this instance.
 */
public class VideoPlayer extends RelativeLayout implements PlayerControls, TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * init always sets a DefaultVideoCallback, so this is non-null unless setCallback is given
     * null.
     */
    public VideoCallback callback;
    public TextureView textureView;
    /**
     * Wraps the TextureView's SurfaceTexture. It is created in onSurfaceTextureAvailable, released
     * in onSurfaceTextureDestroyed, and null in between.
     */
    public Surface surface;
    /**
     * Only onFinishInflate creates the player, and releasePlayer sets this to null; most methods
     * here check for null before using it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * When non-null, progressUpdater passes it the position and duration in ms on every tick.
     */
    public ProgressCallback progressCallback;
    public RecyclerView recyclerView;

    /**
     * Used for the volume swipe. When it is null, the swipe works against a maximum of 100 and no
     * stream volume is changed.
     */
    public AudioManager audioManager;
    /**
     * The static fields topBarLayout, portraitControls and lockButton are shared by every
     * VideoPlayer and hold the views of the instance inflated last. controlsLayout is each
     * player's own, and onDetachedFromWindow sets it to null for that player only.
     */
    public View controlsLayout;
    public static View topBarLayout;
    public ImageButton rotateButton, repeatButton, nightToggleButton, aspectRatioButton, audioOnlyButton, floatButton;
    public static View portraitControls;
    public View containerView;
    public static ImageView lockButton;

    public ImageView playPauseButton;
    public ImageView nextButtonImage;
    public ImageView prevButtonImage;

    public Toolbar toolbarView;
    /**
     * While locked is true, move events are ignored and a tap locks rotation instead of toggling
     * controls. prevHidden and nextHidden stop showPlayButton from showing the matching skip
     * button.
     */
    public boolean locked, prevHidden, nextHidden;
    public TextView positionView, durationView, positionOverlay, titleView;
    public SeekBar seekBar;
    public ProgressBar bottomProgressBar;

    public View progressLayout;
    /**
     * Set by onGestureStart: true for a horizontal seek swipe, false for a vertical brightness or
     * volume swipe.
     */
    public boolean seekGesture;
    public View nightOverlay;
    public View touchOverlay;
    public SpinKitView loadingView;
    public ImageView actionImage;
    public ImageView audioOnlyImage, rotateImage, repeatImage, nightToggleImage, aspectRatioImage, floatImage;
    public ImageView moreVideosButton;
    public LinearLayout actionLayout, optionsLayout, rotationLayout, switchLayout;
    public RelativeLayout moreVideosLayout;
    public ImageButton alignSwitchButton;
    public CaptionsView captionsView;

    /**
     * Every delayed task and progress tick is posted here. onFinishInflate creates it,
     * startPlayback recreates it when it is missing, and releasePlayer and onDetachedFromWindow
     * set it to null.
     */
    public Handler handler;
    public PointF pressPoint = new PointF();
    /**
     * When true, updateVideoTransform only adds panX and panY to the current matrix and skips the
     * fit calculation; next, previous, aspect and rotation clicks set it back to false.
     */
    public boolean fitPending, rotationLocked;
    /**
     * Milliseconds that scheduleHideControls waits before hiding the controls; the
     * hideControlsDuration attribute can override it.
     */
    public int hideDelay = 2000;
    /**
     * Brightness level on the 1 to 16 scale at the start of a swipe; each update adds its delta to
     * this base.
     */
    public int savedBrightness = 0;
    /**
     * Stream volume at the start of a volume swipe; ACTION_UP stores the level reached so the next
     * swipe continues from it.
     */
    public int savedVolume;
    public int brightnessLevel, volumeLevel, maxVolume;
    /**
     * Brightness levels run from 1 to 16 and are written to the window as level / 16, so 8 gives
     * 0.5 and 16 gives full brightness.
     */
    public int maxBrightness = 16;
    /**
     * tappedLeftHalf steers updateSwitchLayout, landscape is set by updateVideoTransform,
     * controlsAlwaysVisible lets showPlayButton also show the skip buttons, and nightMode tracks
     * the night overlay.
     */
    public boolean tappedLeftHalf, landscape, controlsAlwaysVisible, nightMode;
    /**
     * True puts the options layout on the right and the rotation layout on the left;
     * applyLayoutSide swaps them when it is false.
     */
    public boolean layoutMirrored = true;
    public Window window;
    /**
     * Passed to every setDataSource call in openSource for both network and local sources.
     */
    public Map<String, String> requestHeaders;
    /**
     * Time of the last ACTION_DOWN. An ACTION_UP within 150 ms with no swipe counts as a tap.
     */
    public long lastTapTime = 0;
    public int subtitleTextSize, subtitleColor;
    /**
     * False by default. Swipes still hide the controls, but brightness, volume and seek changes
     * happen only when the attribute or setWindow turns this on.
     */
    public boolean gestureEnabled = false;
    /**
     * When false, onPrepared leaves the player paused at the start instead of starting it.
     */
    public boolean autoPlay = true;
    /**
     * prepared is true from onPrepared until reset or release. seeking is true while the seek bar
     * thumb is held and makes hideControls do nothing.
     */
    public boolean prepared, seeking, hideOnPlay, looping, controlsDisabled;
    public boolean showTopBar = true;
    public boolean showTotalDuration = true;
    public boolean showBottomProgress = false;
    /**
     * openSource needs this to be true; only the surface callbacks change it.
     */
    public boolean surfaceAvailable;
    public Context context;
    /**
     * 0 uses the video's own ratio, while 1 to 4 force 16:9, 18:9, 19:9 and 5:3. The aspect button
     * cycles through 0 to 4 and back to 0.
     */
    public int aspectMode = 0;
    public String titleText;
    public PointF touchPoint = new PointF();
    /**
     * offsetX and offsetY are the letterbox margins from updateVideoTransform. gestureMode is 0
     * before a swipe is recognised, 1 for horizontal and 2 for vertical.
     */
    public int offsetX = 0, offsetY = 0, gestureMode;
    /**
     * reportedWidth and reportedHeight are the sizes sent to the callback's onVideoSizeChanged.
     * gestureDistance is the absolute pixel distance from the point where the swipe was
     * recognised.
     */
    public float reportedWidth, reportedHeight, gestureDistance = 0;
    /**
     * Offsets added to the matrix only on the fitPending path of updateVideoTransform.
     */
    public float panX = 0, panY = 0;
    /**
     * Size of the texture as given by the surface callbacks; it is the base for fitting the video
     * and for sizing swipes.
     */
    public int viewWidth, viewHeight;
    /**
     * Signed seek offset in ms that the seek swipe shows in its label.
     */
    public float seekDelta = -1;
    /**
     * Position of the first finger at ACTION_DOWN; it picks the half of the screen and the swipe
     * speed row.
     */
    public float downX, downY;
    // 1 = right, 2 = left, 3 = down, 4 = up
    public int gestureDirection = 0;
    /**
     * Target position in ms for a seek swipe. Vertical swipes reset it to -1, and ACTION_UP seeks
     * only when it is 0 or more.
     */
    public float seekTarget = -1;
    /**
     * Point where a swipe passed the 100 px threshold; later moves are measured from here.
     */
    public float startX, startY;
    /**
     * Player position in ms when a seek swipe began; targets are this plus seekDelta.
     */
    public float seekStartPosition;
    public float brightnessDelta, volumeDelta;
    /**
     * Counts gesture updates. Brightness and volume labels appear from the second update, and a
     * seek swipe performs a real seek every 15th update.
     */
    public int gestureCount;
    // 0 = idle, 1 = single finger, 2 = multi finger
    public int touchState = 0;
    public float[] matrixValues;
    /**
     * Position in ms to seek to right after an autoplay start; -1 means none, and values of 0 or
     * less are ignored.
     */
    public int initialPosition = -1;
    /**
     * Index into setLoadingStyle's table. The field default 5 applies to views built in code,
     * while XML attributes default to 0.
     */
    public int loadingStyle = 5;
    /**
     * wasPlayingBeforeSeek records whether playback was running when a seek drag or seek swipe
     * began, so playback resumes only if it was.
     */
    public boolean aspectChanged, wasPlayingBeforeSeek;

    /**
     * Reschedules itself every 100 ms. The loop ends when a method removes it or when the guard
     * fails, because that path returns without posting again.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (handler == null || !prepared || seekBar == null || mediaPlayer == null) {
                return;
            }

            long now = mediaPlayer.getCurrentPosition();
            final long duration = mediaPlayer.getDuration();

            // Near the end the reported position can pass the duration; clamping keeps the bars
            // within max and the remaining time from going negative.
            if (now > duration) {
                now = duration;
            }

            positionView.setText(AppUtils.formatDuration(now, false));
            // With showTotalDuration true the total duration is shown. With it false, duration
            // minus position is shown, for example 90000 - 30000 = 60000 ms.
            durationView.setText(showTotalDuration ?
                    AppUtils.formatDuration(duration, false) :
                    AppUtils.formatDuration(duration - now, true));

            // Both bars use ms as units, so a 90 s clip gives a max of 90000 and a position of 30
            // s gives progress 30000.
            seekBar.setProgress((int) now);
            seekBar.setMax((int) duration);
            bottomProgressBar.setProgress((int) now);
            bottomProgressBar.setMax((int) duration);

            if (progressCallback != null) {
                progressCallback.onProgressUpdate((int) now, (int) duration);
            }

            // Checked again so a handler cleared during this tick ends the loop.
            if (handler != null) {
                handler.postDelayed(this, 100);
            }
        }
    };
    public Uri source;
    /**
     * Transform applied to the TextureView; updateVideoTransform rebuilds it, and onTouch
     * reapplies it after every event.
     */
    public Matrix videoMatrix = new Matrix();

    /**
     * Code-built constructor: with no attributes, init only sets the caption size, caption colour
     * and default callback.
     */
    public VideoPlayer(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Reads the XML attributes into the fields that onFinishInflate later uses to build the views;
     * it must run before inflation finishes, which all three constructors ensure.
     */
    @SuppressLint("ResourceType")
    public final void init(Context context, AttributeSet attrs) {
        setBackgroundColor(Color.BLACK);
        this.context = context;
        if (attrs != null) {
            // Resolved through the theme so theme defaults apply; the array is recycled in finally
            // even when a read fails.
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Attrs.VideoPlayer1, 0, 0);
            try {
                String sourceString = array.getString(R.styleable.VideoPlayer1_player_source);
                if (sourceString != null && !sourceString.trim().isEmpty()) {
                    source = Uri.parse(sourceString);
                }
                String title = array.getString(R.styleable.VideoPlayer1_player_title);
                if (title != null && !title.trim().isEmpty()) {
                    titleText = title;
                }
                // Attribute reads default loadingStyle to 0, which setLoadingStyle turns into
                // DoubleBounce.
                loadingStyle = array.getInt(R.styleable.VideoPlayer1_player_busyStyle, 0);
                // The current 2000 ms is the fallback when the attribute is absent.
                hideDelay = array.getInteger(R.styleable.VideoPlayer1_player_hideControlsDuration, hideDelay);
                hideOnPlay = array.getBoolean(R.styleable.VideoPlayer1_player_hideControlsOnPlay, false);
                autoPlay = array.getBoolean(R.styleable.VideoPlayer1_player_autoPlay, true);
                looping = array.getBoolean(R.styleable.VideoPlayer1_player_loop, false);
                showTotalDuration = array.getBoolean(R.styleable.VideoPlayer1_player_showTotalDuration, true);
                showBottomProgress = array.getBoolean(R.styleable.VideoPlayer1_player_showBottomProgressBar, false);
                gestureEnabled = array.getBoolean(R.styleable.VideoPlayer1_player_swipeGestures, false);
                showTopBar = array.getBoolean(R.styleable.VideoPlayer1_player_showToolbar, true);
                controlsDisabled = array.getBoolean(R.styleable.VideoPlayer1_player_disableControls, false);
                subtitleTextSize = array.getDimensionPixelSize(R.styleable.VideoPlayer1_player_captionSize,
                        getResources().getDimensionPixelSize(R.dimen.subtitle_size));
                subtitleColor = array.getColor(R.styleable.VideoPlayer1_player_captionColor, ContextCompat.getColor(context, R.color.subtitle_color));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                array.recycle();
            }
        } else {
            // Without attributes, caption size and colour come from the app's resources.
            subtitleTextSize = getResources().getDimensionPixelSize(R.dimen.subtitle_size);
            subtitleColor = ContextCompat.getColor(context, R.color.subtitle_color);
        }
        callback = new DefaultVideoCallback();
    }

    public int getHideControlsDuration() {
        return hideDelay;
    }

    public void setHideControlsDuration(int hideControlsDuration) {
        hideDelay = hideControlsDuration;
    }

    /**
     * Also turns swipe gestures on. Brightness swipes need the window: without one, every vertical
     * swipe adjusts volume and ACTION_UP stores no end level.
     */
    public void setWindow(Window window) {
        gestureEnabled = true;
        this.window = window;
    }

    /**
     * Returns -1 when there is no player, otherwise the position in ms.
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            return -1;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        if (mediaPlayer == null) {
            return -1;
        }
        return mediaPlayer.getDuration();
    }

    public void setControlsAlwaysVisible(boolean controlsAlwaysVisible) {
        this.controlsAlwaysVisible = controlsAlwaysVisible;
    }

    public Toolbar getToolbar() {
        return toolbarView;
    }


    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Does nothing unless the player is playing. It cancels the progress ticks and any pending
     * auto-hide, so the controls stay as they are while paused.
     */
    public void pausePlayback() {
        if (null != mediaPlayer && isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ic_play);
            mediaPlayer.pause();
            callback.onPlayerPaused(this);
            if (handler != null) {
                handler.removeCallbacks(hideControlsTask);
                handler.removeCallbacks(progressUpdater);
            }
        }


    }

    /**
     * Any exception from stop is swallowed. The play icon is reset only when a handler still
     * exists.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Throwable ignored) {
            }
            if (handler != null) {
                handler.removeCallbacks(hideControlsTask);
                handler.removeCallbacks(progressUpdater);
                playPauseButton.setImageResource(R.drawable.ic_play);
            }
        }
    }

    /**
     * The buffered percentage becomes secondary progress in ms units: 40% of a 90000 max gives
     * 36000. At 100% the secondary bar is cleared to 0.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percentage) {
        if (callback != null)
            callback.onBufferingUpdate(percentage);

        if (seekBar != null) {
            if (percentage != 100) {
                int barProgress = (int) (percentage / 100F * seekBar.getMax());
                seekBar.setSecondaryProgress(barProgress);
                bottomProgressBar.setSecondaryProgress(barProgress);
            } else {
                seekBar.setSecondaryProgress(0);
                bottomProgressBar.setSecondaryProgress(0);
            }
        }
    }

    public void setLoop(boolean looping) {
        this.looping = looping;
    }

    /**
     * Skipped after detach, when seekBar is null; otherwise it dims the position label to 40%
     * alpha while disabled.
     */
    private void setControlsEnabled(boolean enabled) {
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
            positionView.setEnabled(enabled);
            positionView.setAlpha(enabled ? 1f : 0.40f);
            touchOverlay.setEnabled(enabled);
        }
    }

    /**
     * Builds new params on every call so no rule from the other side remains. It then repositions
     * the switch, which is anchored to these two layouts.
     */
    public void applyLayoutSide() {
        RelativeLayout.LayoutParams optionsParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        optionsParams.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams rotationParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rotationParams.addRule(RelativeLayout.CENTER_VERTICAL);

        if (layoutMirrored) {
            optionsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rotationParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            aspectRatioButton.setBackgroundResource(R.drawable.svg_rightup_background);

            audioOnlyButton.setBackgroundResource(R.drawable.svg_contrl_back_mirrord);
            floatButton.setBackgroundResource(R.drawable.svg_rightdown_background);
            rotateButton.setBackgroundResource(R.drawable.svg_leftup_background);
            repeatButton.setBackgroundResource(R.drawable.svg_control_back);
            nightToggleButton.setBackgroundResource(R.drawable.svg_leftdown_background);
        } else {
            optionsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rotationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            aspectRatioButton.setBackgroundResource(R.drawable.svg_leftup_background);
            audioOnlyButton.setBackgroundResource(R.drawable.svg_control_back);
            floatButton.setBackgroundResource(R.drawable.svg_leftdown_background);
            rotateButton.setBackgroundResource(R.drawable.svg_rightup_background);
            repeatButton.setBackgroundResource(R.drawable.svg_contrl_back_mirrord);
            nightToggleButton.setBackgroundResource(R.drawable.svg_rightdown_background);
        }

        // The new params take effect on the next layout pass.
        optionsLayout.setLayoutParams(optionsParams);
        rotationLayout.setLayoutParams(rotationParams);
        updateSwitchLayout();
    }

    /**
     * Hides the aspect mode label two seconds after it was shown and brings back the play button
     * when playback is paused.
     */
    public Runnable hideActionLabelTask = new Runnable() {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            actionLayout.setVisibility(GONE);
            positionOverlay.setVisibility(GONE);
            if (!isPlaying()) {
                showPlayButton();
            }
        }
    };

    /**
     * Posted by scheduleHideControls, onPrepared and the play click; removing it cancels an
     * auto-hide.
     */
    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * The callback is told first, even when the method then returns because controls are disabled,
     * already visible or detached. Visibility is judged by alpha, so the fade must start from 0.
     */
    @SuppressLint("WrongConstant")
    public void showControls() {
        callback.onControlsVisibilityChanged(this, true);
        if (controlsDisabled || isControlsVisible() || seekBar == null) {
            return;
        }
        seekBar.setEnabled(true);
        showControlsLayout();
        controlsLayout.animate().cancel();
        controlsLayout.setAlpha(0f);
        controlsLayout.setVisibility(VISIBLE);
        // Bringing translationY back to 0 undoes the slide-down that hideControls applies.
        controlsLayout.animate().alpha(1f).translationY(0f).setListener(null).setInterpolator(new DecelerateInterpolator()).start();

        // The captions row starts one controls-height lower and slides up with the controls.
        View captionsRow = (View) captionsView.getParent();
        captionsRow.animate().cancel();
        captionsRow.setTranslationY(controlsLayout.getHeight());
        captionsRow.animate().translationY(0f).setInterpolator(new DecelerateInterpolator()).start();
        // The thin bottom bar fades out while full controls show, and hideControls fades it back
        // in.
        if (showBottomProgress) {
            bottomProgressBar.animate().cancel();
            bottomProgressBar.setAlpha(1f);
            bottomProgressBar.animate().alpha(0f).start();
        }

        if (showTopBar) {
            topBarLayout.setBackgroundResource(R.drawable.topbar_background);
            topBarLayout.animate().cancel();
            topBarLayout.setAlpha(0f);
            topBarLayout.setVisibility(VISIBLE);

            topBarLayout.animate().alpha(1f).setListener(null).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    /**
     * Returns early when controls are disabled, already hidden, detached or while the thumb is
     * being dragged; only when it proceeds does the callback hear of the change.
     */
    @SuppressLint("WrongConstant")
    public void hideControls() {
        if (controlsDisabled || !isControlsVisible() || seekBar == null || seeking) {
            return;
        }
        callback.onControlsVisibilityChanged(this, false);
        seekBar.setEnabled(false);
        hideAllChrome();
        controlsLayout.animate().cancel();
        controlsLayout.setAlpha(1f);
        controlsLayout.setTranslationY(0f);
        controlsLayout.setVisibility(VISIBLE);
        // Visibility becomes GONE only when the fade ends; during the fade isControlsVisible turns
        // false once alpha drops below 0.5.
        controlsLayout.animate().alpha(0f).translationY(controlsLayout.getHeight()).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // controlsLayout can be nulled by onDetachedFromWindow before the animation ends.
                if (controlsLayout != null) {
                    controlsLayout.setVisibility(GONE);
                }
            }
        }).start();

        View captionsRow = (View) captionsView.getParent();
        captionsRow.animate().cancel();
        // The captions row slides down by the controls height, then jumps back to 0 at the end so
        // captions return to their resting place.
        captionsRow.animate().translationY(controlsLayout.getHeight()).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                captionsRow.setTranslationY(0f);
            }
        }).start();
        if (showBottomProgress) {
            bottomProgressBar.animate().cancel();
            bottomProgressBar.setAlpha(0f);
            bottomProgressBar.animate().alpha(1f).start();
        }

        // The top bar fades only when it is showing; the ToolbarFadeListener receives the end of
        // that fade.
        if (topBarLayout.getVisibility() == VISIBLE) {
            topBarLayout.animate().cancel();
            topBarLayout.setAlpha(1f);
            topBarLayout.setVisibility(VISIBLE);

            topBarLayout.animate().alpha(0f).setInterpolator(new DecelerateInterpolator()).setListener(new ToolbarFadeListener(this)).start();
        }

    }

    /**
     * Hides the play and skip buttons, both side layouts, the switch and the portrait controls in
     * one step.
     */
    @SuppressLint("WrongConstant")
    public void hideAllChrome() {
        hideNavButtons();
        optionsLayout.setVisibility(GONE);
        rotationLayout.setVisibility(GONE);
        switchLayout.setVisibility(GONE);
        portraitControls.setVisibility(GONE);
    }

    /**
     * Example: halfway through a fade-in, alpha passes 0.5 and this turns true.
     */
    public boolean isControlsVisible() {
        return !controlsDisabled && controlsLayout != null && controlsLayout.getAlpha() > 0.5f;
    }

    /**
     * Does nothing without a player. It recreates the handler when a release cleared it, then
     * starts the progress ticks.
     */
    public void startPlayback() {
        if (null != mediaPlayer) {
            playPauseButton.setImageResource(R.drawable.ic_pause);
            mediaPlayer.start();
            callback.onPlayerStarted(this);
            if (handler == null) {
                handler = new Handler();
            }
            handler.post(progressUpdater);
        }
    }

    /**
     * The play button always shows; the skip buttons show only when controlsAlwaysVisible is set
     * and they are not marked hidden.
     */
    @SuppressLint("WrongConstant")
    public void showPlayButton() {
        playPauseButton.setVisibility(VISIBLE);
        if (controlsAlwaysVisible) {
            if (!nextHidden)
                nextButtonImage.setVisibility(VISIBLE);
            if (!prevHidden)
                prevButtonImage.setVisibility(VISIBLE);
        }
    }

    /**
     * In either orientation only the portrait controls group becomes visible, and the side layouts
     * and switch stay hidden.
     */
    @SuppressLint("WrongConstant")
    public void showControlsLayout() {
        showPlayButton();
        if (landscape) {
            optionsLayout.setVisibility(GONE);
            rotationLayout.setVisibility(GONE);
            switchLayout.setVisibility(GONE);
            portraitControls.setVisibility(VISIBLE);
        } else {
            portraitControls.setVisibility(VISIBLE);
            optionsLayout.setVisibility(GONE);
            rotationLayout.setVisibility(GONE);
            switchLayout.setVisibility(GONE);
        }
    }

    /**
     * Stops the ticks and pins both bars at their max. It then either restarts playback when
     * looping or shows the play icon and, unless locked, the controls.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        final Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }

        int max = seekBar.getMax();

        seekBar.setProgress(max);
        bottomProgressBar.setProgress(max);

        // Looping is handled here by restarting playback rather than by the player's own looping
        // setting.
        if (!looping) {
            playPauseButton.setImageResource(R.drawable.ic_play);
            if (!locked) {
                showControls();
            }
        } else {
            startPlayback();
        }

        if (callback != null) {
            callback.onPlaybackCompleted(this);
        }
    }

    /**
     * Turns the error code into a message and passes it to the callback. Returning false means
     * MediaPlayer goes on to call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // -38: call made in an invalid player state
        if (what == -38) {
            return false;
        }

        // Example: what = 1, which matches none of the named codes, gives "Preparation/playback
        // error (1): Unknown error".
        String description = "Preparation/playback error (" + what + "): ";
        if (what == MediaPlayer.MEDIA_ERROR_IO) {
            description += "I/O error";
        } else if (what == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            description += "Malformed";
        } else if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
            description += "Not valid for progressive playback";
        } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            description += "Server died";
        } else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            description += "Timed out";
        } else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            description += "Unsupported";
        } else {
            description += "Unknown error";
        }

        final Exception exception = new Exception(description);
        if (callback != null) {
            callback.onPlaybackError(this, exception);
        } else {
            // With no callback the error is rethrown on the thread that delivered it.
            throw new RuntimeException(exception);
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Releases the player, then nulls the views that late callbacks and tasks check, so those
     * checks skip work after detach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();

        seekBar = null;
        positionView = null;
        durationView = null;
        controlsLayout = null;
        touchOverlay = null;
        progressLayout = null;

        final Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
            this.handler = null;
        }
    }

    /**
     * Marks the view unprepared, releases the player while ignoring failures, and stops the ticks
     * by dropping the handler.
     */
    public void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            try {
                this.mediaPlayer.release();
            } catch (Throwable ignored) {
            }
            this.mediaPlayer = null;
        }

        final Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
            this.handler = null;
        }
    }

    /**
     * Returns the player to Idle and clears prepared, which lets openSource load a source again.
     */
    public void resetPlayer() {
        if (mediaPlayer != null) {
            prepared = false;
            mediaPlayer.reset();
            prepared = false;
        }
    }

    /**
     * Runs when prepareAsync finishes. It fills in the duration, enables the seek bar and then
     * either starts playback or leaves the player paused.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.setOnVideoSizeChangedListener(this);

        // Hides the spinner that was shown while preparing.
        loadingView.setVisibility(INVISIBLE);
        prepared = true;

        if (callback != null) {
            callback.onPlayerReady(this);
        }

        positionView.setText(AppUtils.formatDuration(0, false));
        durationView.setText(AppUtils.formatDuration(mp.getDuration(), false));
        seekBar.setProgress(0);
        seekBar.setMax(mp.getDuration());
        setControlsEnabled(true);
        if (autoPlay) {
            // With hideOnPlay, the controls hide 500 ms after the autoplay start.
            if (!controlsDisabled && hideOnPlay) {
                handler.postDelayed(hideControlsTask, 500);
            }
            startPlayback();
            showControls();

            // The seek is made after starting, and initialPosition is cleared so a later prepare
            // does not repeat it.
            if (initialPosition > 0) {
                seekTo(initialPosition);
                initialPosition = -1;
            }
        } else {
            // Without autoplay the player is started and paused at once, so it sits Paused at
            // position 0.
            mediaPlayer.start();
            mediaPlayer.pause();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setInitialPosition(int positionInMillis) {
        this.initialPosition = positionInMillis;
    }

    /**
     * Maps 0 to 10 to one spinner sprite each; any other value falls back to ThreeBounce, the same
     * sprite as 6.
     */
    public void setLoadingStyle(int style) {
        Sprite sprite;
        switch (style) {
            case 0:
                sprite = new DoubleBounce();
                break;
            case 1:
                sprite = new RotatingPlane();
                break;
            case 2:
                sprite = new Wave();
                break;
            case 3:
                sprite = new WanderingCubes();
                break;
            case 4:
                sprite = new Pulse();
                break;
            case 5:
                sprite = new ChasingDots();
                break;
            case 6:
                sprite = new ThreeBounce();
                break;
            case 7:
                sprite = new Circle();
                break;
            case 8:
                sprite = new CubeGrid();
                break;
            case 9:
                sprite = new FadingCircle();
                break;
            case 10:
                sprite = new RotatingCircle();
                break;
            default:
                sprite = new ThreeBounce();
                break;
        }

        loadingView.setIndeterminateDrawable(sprite);
    }

    /**
     * Before onFinishInflate the player does not exist, so the URI is only stored and
     * onFinishInflate loads it.
     */
    public void setSource(Uri source) {
        this.source = source;
        if (mediaPlayer != null) {
            openSource();
        }
    }

    /**
     * Starts an asynchronous load; onPrepared receives the result.
     */
    public final void openSource() {
        // Returns silently without a surface, while already prepared, or without a source. A new
        // source therefore loads only after resetPlayer clears prepared.
        if (!surfaceAvailable || prepared || source == null) {
            return;
        }

        try {
            // Controls are hidden while the new source loads.
            hideControls();
            if (callback != null) {
                callback.initServices(this);
            }
            if (mediaPlayer != null) {
                // Back to Idle first: a new surface can arrive while an earlier load is still
                // preparing or has failed, and setDataSource needs Idle.
                mediaPlayer.reset();
                mediaPlayer.setSurface(surface);
            }

            if ("http".equals(source.getScheme()) || "https".equals(source.getScheme())) {
                if (mediaPlayer != null)
                    mediaPlayer.setDataSource(getContext(), source, requestHeaders);
            } else {
                if (mediaPlayer != null)
                    mediaPlayer.setDataSource(getContext(), source, requestHeaders);
            }
            if (mediaPlayer != null)
                mediaPlayer.prepareAsync();
        } catch (IOException e) {
            if (callback != null) {
                callback.onPlaybackError(this, e);
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Only user drags seek, and they seek on every step, with the overlay showing the dragged
     * time.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            seekTo(progress);
            positionOverlay.setText(AppUtils.formatDuration(progress, false));
        }
    }

    /**
     * Pauses while the thumb is held and sets seeking so hideControls cannot hide the bar
     * mid-drag.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        wasPlayingBeforeSeek = isPlaying();
        if (wasPlayingBeforeSeek) {
            mediaPlayer.pause();
        }
        actionLayout.setVisibility(View.VISIBLE);
        positionOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Resumes only if playback was running before the drag, then restarts the hide timer.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        if (wasPlayingBeforeSeek) {
            mediaPlayer.start();
        } else {
            showPlayButton();
        }
        actionLayout.setVisibility(View.GONE);
        positionOverlay.setVisibility(View.GONE);
        scheduleHideControls();
    }

    /**
     * Stores the texture size and wraps the new texture. A prepared player only needs the new
     * surface, while an unprepared one gets loaded now.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        surfaceAvailable = true;
        surface = new Surface(surfaceTexture);
        if (prepared) {
            mediaPlayer.setSurface(surface);
        } else {
            openSource();
        }
    }

    /**
     * Uses the last stored texture size, so it relies on a surface callback having run first.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        updateVideoTransform(viewWidth, viewHeight, width, height);
    }

    /**
     * Fits the video inside the view at the chosen aspect ratio and centres it, then reports sizes
     * to the callback. Example: portrait view 1080x1920, video 1920x1080, mode 1: ratio 0.5625,
     * fitted 1080x607, offsetY (1920 - 607) / 2 = 656.
     */
    @SuppressLint("WrongConstant")
    public final void updateVideoTransform(int viewWidth, int viewHeight, final int videoWidth, final int videoHeight) {
        if (fitPending) {
            videoMatrix.postTranslate(this.panX, this.panY);
            this.textureView.setTransform(videoMatrix);
            return;
        }

        // height / width ratio of the displayed video
        double ratio;
        String mode;
        if (aspectMode == 1) {
            // The forced modes choose the tall or the wide form of the ratio by the video's
            // orientation: mode 2 on a landscape video gives 0.5, so the height is half the width.
            ratio = videoHeight > videoWidth ? 16.0 / 9.0 : 9.0 / 16.0;
            mode = " 16 : 9 ";
        } else if (aspectMode == 2) {
            ratio = videoHeight > videoWidth ? 2.0 : 0.5;
            mode = " 18 : 9 ";
        } else if (aspectMode == 3) {
            ratio = videoHeight > videoWidth ? 19.0 / 9.0 : 9.0 / 19.0;
            mode = " 19 : 9 ";
        } else if (aspectMode == 4) {
            ratio = videoHeight > videoWidth ? 5.0 / 3.0 : 0.6;
            mode = " 5 : 3 ";
        } else {
            ratio = (double) videoHeight / (double) videoWidth;
            // Any value outside 1 to 4 falls back to mode 0.
            aspectMode = 0;
            mode = "Default";
        }

        // aspectChanged is set only by the aspect button, so the mode name shows for 2 s after a
        // user change and not on size events. hideActionLabelTask hides just this label.
        if (aspectChanged) {
            positionOverlay.setText(mode);
            actionLayout.setVisibility(View.VISIBLE);
            positionOverlay.setVisibility(View.VISIBLE);

            handler.removeCallbacks(hideActionLabelTask);
            handler.postDelayed(hideActionLabelTask, 2000);
            aspectChanged = false;
        }

        // Any recompute while rotation is locked, unless controls are locked, releases the
        // rotation lock and tells the callback.
        if (rotationLocked && !locked) {
            callback.onRotationLockChanged(this, false);
            rotationLocked = false;
            rotateButton.setImageResource(R.drawable.ic_rot_unlock);
            rotateImage.setImageResource(R.drawable.ic_rot_unlock);
        }

        // When the video at full width would be taller than the view, the width is shrunk to fit
        // the height instead. Example: view 1920x1080, video 1280x720: ratio 0.5625, fitted
        // 1920x1080.
        double scaledHeight = viewWidth * ratio;
        int fitHeight = (int) scaledHeight;
        int fitWidth;
        if (viewHeight > fitHeight) {
            fitWidth = viewWidth;
        } else {
            fitWidth = (int) (viewHeight / ratio);
            fitHeight = viewHeight;
        }

        // The orientation here is the view's, not the video's.
        landscape = viewWidth > viewHeight;
        offsetX = (viewWidth - fitWidth) / 2;
        offsetY = (viewHeight - fitHeight) / 2;

        // setScale overwrites what getTransform copied in, so the previous transform, including
        // any pan, is discarded.
        textureView.getTransform(videoMatrix);
        // TextureView stretches the frame to the whole view, so the scale is the fitted size over
        // the view size, e.g. 607 / 1920 for the height.
        videoMatrix.setScale(fitWidth / (float) viewWidth, fitHeight / (float) viewHeight);
        videoMatrix.postTranslate(offsetX, offsetY);
        textureView.setTransform(videoMatrix);

        // These are the sizes reported to onVideoSizeChanged. They are the fitted size for
        // landscape video and 60% of it for portrait video, measured against the shorter view side
        // when the view is landscape. Example: portrait view 1080 wide, 1080x1920 video:
        // reportedWidth 648, reportedHeight 1920 * 0.6 = 1152.
        if (videoWidth > videoHeight) {
            // Example: landscape view 1920x1080 with a 1280x720 video gives reportedWidth 1080 and
            // reportedHeight 1080 * 0.5625 = 607.5.
            if (viewWidth <= viewHeight) {
                reportedWidth = viewWidth;
                reportedHeight = (float) scaledHeight;
            } else {
                reportedWidth = viewHeight;
                reportedHeight = (float) (viewHeight * ratio);
            }
        } else {
            if (viewWidth <= viewHeight) {
                reportedWidth = 0.6F * viewWidth;
                reportedHeight = (float) (scaledHeight * 0.6F);
            } else {
                reportedWidth = 0.6F * viewHeight;
                reportedHeight = (float) (viewHeight * ratio * 0.6F);
            }
        }

        // The last argument is the video width as delivered by the player.
        callback.onVideoSizeChanged(this, reportedWidth, reportedHeight, viewWidth, viewHeight, videoWidth);
    }

    /**
     * Clears the flag first so openSource cannot use a surface that is going away.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceAvailable = false;
        if (this.surface != null)
            this.surface.release();
        this.surface = null;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;

    }

    /**
     * A resize, such as a rotation, stores the new size, hides the controls and refits the video.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        hideControls();
        // While paused, a start/pause pair runs at volume 0 so it is silent. The volume is then
        // set back to 1,1, replacing any level set through setVolume.
        if (!isPlaying() && prepared) {
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.start();

            mediaPlayer.pause();
            playPauseButton.setImageResource(R.drawable.ic_play);

            mediaPlayer.setVolume(1, 1);
        }
        // Uses the current video size, so the fit holds for the new view size.
        updateVideoTransform(viewWidth, viewHeight, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Android calls this after inflating the view from XML. Children are added in draw order:
     * video, spinner layer, touch overlay, controls container, then captions, so later layers sit
     * on top and get touches first.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the screen on while this view is on screen.
        setKeepScreenOn(true);
        handler = new Handler();

        // The player is created before the views so captionsView can be given it below.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The first volume swipe starts from the stream's current level.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The first volume swipe starts from the stream's current level.
        if (audioManager != null)
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching so addView can fix the order of the layers.
        View videoContainer = inflater.inflate(R.layout.include_surface, this, false);
        addView(videoContainer);

        textureView = videoContainer.findViewById(R.id.textureview);
        textureView.setSurfaceTextureListener(this);
        nightOverlay = videoContainer.findViewById(R.id.night_view);

        progressLayout = inflater.inflate(R.layout.include_progress, this, false);
        loadingView = progressLayout.findViewById(R.id.spin_kit);
        bottomProgressBar = progressLayout.findViewById(R.id.progressBarBottom);

        TypedValue accent = new TypedValue();

        // The spinner takes the theme's accent colour; the style comes from the attribute read in
        // init.
        getContext().getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        loadingView.setColor(accent.data);
        setLoadingStyle(loadingStyle);

        positionOverlay = progressLayout.findViewById(R.id.position_textview);
        positionOverlay.setShadowLayer(3, 3, 3, Color.BLACK);
        actionImage = progressLayout.findViewById(R.id.action_image);

        actionLayout = progressLayout.findViewById(R.id.action_layout);
        addView(progressLayout);

        // A plain FrameLayout with the selectable background as foreground. It covers the video
        // and receives swipes and taps through TouchGestureListener.
        touchOverlay = new FrameLayout(getContext());

        TypedArray foregroundAttrs = getContext().getTheme()
                .obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        Drawable foreground;
        try {
            foreground = foregroundAttrs.getDrawable(0);
        } finally {
            foregroundAttrs.recycle();
        }
        ((FrameLayout) touchOverlay).setForeground(foreground);
        // It covers the whole player, but because it is added before the controls container, the
        // control buttons still receive their own touches.
        addView(touchOverlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The container holds the video list, controls, top bar and side layouts, and it is
        // centred in the player.
        containerView = inflater.inflate(R.layout.container_view, this, false);

        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(containerView, containerParams);

        moreVideosLayout = containerView.findViewById(R.id.video_lay);
        recyclerView = moreVideosLayout.findViewById(R.id.get_all_video);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        // The adapter calls the player's callback as it is at tap time, so a later setCallback
        // reaches it.
        VideoListAdapter adapter = new VideoListAdapter(this, PlaybackQueue.queue, callback);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // Several actions exist twice, in the controls and in a side layout, with the same id.
        // Both copies reach the same onClick branch, and each branch updates both images.
        controlsLayout = containerView.findViewById(R.id.seeek_controls);

        aspectRatioImage = controlsLayout.findViewById(R.id.aspect_ratio);
        aspectRatioImage.setOnClickListener(this);

        playPauseButton = controlsLayout.findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(this);

        nextButtonImage = controlsLayout.findViewById(R.id.play_next);
        nextButtonImage.setOnClickListener(this);

        prevButtonImage = controlsLayout.findViewById(R.id.play_prev);
        prevButtonImage.setOnClickListener(this);

        floatImage = controlsLayout.findViewById(R.id.video_float);
        floatImage.setOnClickListener(this);

        audioOnlyImage = controlsLayout.findViewById(R.id.audio_only);
        audioOnlyImage.setOnClickListener(this);

        rotateImage = controlsLayout.findViewById(R.id.screen_rotn);
        rotateImage.setOnClickListener(this);

        repeatImage = controlsLayout.findViewById(R.id.repeat);
        repeatImage.setOnClickListener(this);

        nightToggleImage = controlsLayout.findViewById(R.id.night_mode_toggler);
        nightToggleImage.setOnClickListener(this);

        // Stored in a static field, so the last inflated player overwrites it for all instances.
        portraitControls = controlsLayout.findViewById(R.id.include_portrait);

        topBarLayout = containerView.findViewById(R.id.toolbar);

        toolbarView = topBarLayout.findViewById(R.id.toolbar);

        moreVideosButton = topBarLayout.findViewById(R.id.more_videos);
        moreVideosButton.setOnClickListener(this);

        titleView = topBarLayout.findViewById(R.id.toolbar_title);
        titleView.setText(titleText);

        // The showToolbar attribute decides the initial visibility.
        topBarLayout.setVisibility(showTopBar ? VISIBLE : GONE);

        optionsLayout = containerView.findViewById(R.id.linear_layout);

        aspectRatioButton = optionsLayout.findViewById(R.id.aspect_ratio);
        aspectRatioButton.setOnClickListener(this);

        floatButton = optionsLayout.findViewById(R.id.video_float);
        floatButton.setOnClickListener(this);

        // Also static; the lock click hides it.
        lockButton = controlsLayout.findViewById(R.id.btn_lock);
        lockButton.setOnClickListener(this);

        audioOnlyButton = optionsLayout.findViewById(R.id.audio_only);
        audioOnlyButton.setOnClickListener(this);

        rotationLayout = containerView.findViewById(R.id.screen_rot_layout);

        rotateButton = rotationLayout.findViewById(R.id.screen_rotn);
        rotateButton.setOnClickListener(this);

        repeatButton = rotationLayout.findViewById(R.id.repeat);
        repeatButton.setOnClickListener(this);

        nightToggleButton = rotationLayout.findViewById(R.id.night_mode_toggler);
        nightToggleButton.setOnClickListener(this);

        switchLayout = containerView.findViewById(R.id.switch_layout);

        alignSwitchButton = switchLayout.findViewById(R.id.align_switch);
        alignSwitchButton.setOnClickListener(this);

        // Captions are the top layer. They sit above the view with id include_relativelayout, and
        // alignWithParent places them at the bottom of the parent when that anchor is missing or
        // gone.
        View captionsOverlay = inflater.inflate(R.layout.include_subtitle, this, false);
        LayoutParams captionsParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        captionsParams.addRule(RelativeLayout.ABOVE, R.id.include_relativelayout);
        captionsParams.alignWithParent = true;

        captionsView = captionsOverlay.findViewById(R.id.subs_box);
        // Shares the same player, so captions follow the current video.
        captionsView.setPlayer(mediaPlayer);
        captionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
        captionsView.setTextColor(subtitleColor);

        addView(captionsOverlay, captionsParams);

        seekBar = controlsLayout.findViewById(R.id.seeker);
        seekBar.setOnSeekBarChangeListener(this);

        positionView = controlsLayout.findViewById(R.id.position);
        positionView.setText(AppUtils.formatDuration(0, false));

        durationView = controlsLayout.findViewById(R.id.duration);
        durationView.setText(AppUtils.formatDuration(0, true));
        durationView.setOnClickListener(this);

        // A player disabled by attribute starts with its controls hidden and no touch listener.
        if (controlsDisabled) {
            lockControls();
        } else {
            enableTouchControls();
        }

        setBottomProgressBarVisibility(showBottomProgress);

        // The seek bar stays disabled until onPrepared enables it.
        setControlsEnabled(false);
        // Usually returns early because no surface exists yet; the load then happens in
        // onSurfaceTextureAvailable.
        openSource();
    }

    /**
     * captionsView exists only after onFinishInflate, so this must not be called earlier.
     */
    public void setCaptionLoadListener(CaptionsView.CaptionsViewLoadListener listener) {
        captionsView.setCaptionsViewLoadListener(listener);
    }

    /**
     * Replaces the default callback; events before this call went to the default.
     */
    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {

    }

    /**
     * Dispatches by view id, so both copies of a paired action run the same branch. Most branches
     * restart the hide timer.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Switches the label between total and remaining time from the next progress tick.
        if (v.getId() == R.id.duration) {
            scheduleHideControls();
            showTotalDuration = !showTotalDuration;
        } else if (v.getId() == R.id.position) {

        } else if (v.getId() == R.id.more_videos) {
            // Opening the list hides the controls and sets the shared PlayerState flag; while that
            // flag is set, the next tap closes the list instead of toggling controls.
            if (moreVideosLayout.getVisibility() == GONE) {
                hideControls();
                PlayerState.moreVideosShown = true;
                moreVideosLayout.setVisibility(VISIBLE);
            } else {
                moreVideosLayout.setVisibility(GONE);
            }
        } else if (v.getId() == R.id.play_pause) {
            // When pausing, pausePlayback cancels the hide timer just scheduled, so the controls
            // stay up while paused.
            scheduleHideControls();
            if (mediaPlayer.isPlaying()) {
                callback.onPauseClick(this, true);
                playPauseButton.setImageResource(R.drawable.ic_pause);
                pausePlayback();
            } else {
                playPauseButton.setImageResource(R.drawable.ic_play);
                // With hideOnPlay, a second hide is also posted 2 s after play.
                if (hideOnPlay && !controlsDisabled) {
                    handler.postDelayed(hideControlsTask, 2000);
                }
                startPlayback();
            }
        } else if (v.getId() == R.id.play_next) {
            // The callback switches the video. The aspect mode then goes back to default and the
            // fit is recomputed with the player's current video size.
            scheduleHideControls();
            callback.onNextClick(this);
            prevButtonImage.setVisibility(VISIBLE);
            prevHidden = false;
            fitPending = false;
            aspectMode = 0;
            updateVideoTransform(viewWidth, viewHeight, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        } else if (v.getId() == R.id.play_prev) {
            scheduleHideControls();
            callback.onPreviousClick(this);
            nextButtonImage.setVisibility(VISIBLE);
            nextHidden = false;
            fitPending = false;
            aspectMode = 0;
            updateVideoTransform(viewWidth, viewHeight, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        } else if (v.getId() == R.id.repeat) {
            // Flips looping, updates both repeat images and confirms with a toast.
            scheduleHideControls();
            looping = !looping;
            repeatButton.setImageResource(looping ? R.drawable.svg_repeat_on : R.drawable.svg_repeat_off);
            repeatImage.setImageResource(looping ? R.drawable.svg_repeat_on : R.drawable.svg_repeat_off);
            setLoop(looping);
            Toast.makeText(context, looping ? "Repeat ON" : "Repeat OFF", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.aspect_ratio) {
            // Cycles the mode 0 to 4, e.g. 4 becomes 5 and wraps to 0. aspectChanged makes
            // updateVideoTransform show the mode name.
            scheduleHideControls();
            fitPending = false;
            aspectChanged = true;
            aspectMode++;
            if (aspectMode == 5)
                aspectMode = 0;
            updateVideoTransform(viewWidth, viewHeight, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        } else if (v.getId() == R.id.video_float) {
            callback.onFloatClick(this, true);
        } else if (v.getId() == R.id.audio_only) {
            callback.onForegroundToggle(this, true);
        } else if (v.getId() == R.id.screen_rotn) {
            // Toggles the rotation lock, updates both images and tells the callback.
            scheduleHideControls();
            fitPending = false;
            rotationLocked = rotationLocked ? false : true;
            if (rotationLocked) {
                rotateButton.setImageResource(R.drawable.ic_rot_lock);
                rotateImage.setImageResource(R.drawable.ic_rot_lock);
                callback.onRotationLockChanged(this, true);
            } else {
                rotateButton.setImageResource(R.drawable.ic_rot_unlock);
                rotateImage.setImageResource(R.drawable.ic_rot_unlock);
                callback.onRotationLockChanged(this, false);
            }
            Toast.makeText(context, rotationLocked ? "AutoRotation OFF" : "AutoRotation ON", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.night_mode_toggler) {
            // The night overlay is a view over the video shown or hidden here.
            scheduleHideControls();
            nightMode = !nightMode;

            if (!nightMode) {
                nightToggleButton.setImageResource(R.drawable.night_mode_off);
                nightToggleImage.setImageResource(R.drawable.night_mode_off);
                nightOverlay.setVisibility(GONE);
            } else {
                nightToggleButton.setImageResource(R.drawable.night_mode_on);
                nightToggleImage.setImageResource(R.drawable.night_mode_on);
                nightOverlay.setVisibility(VISIBLE);
            }
            Toast.makeText(context, nightMode ? "Night Mode ON" : "Night Mode OFF", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.align_switch) {
            // Moves the side layouts to the other edges.
            scheduleHideControls();
            layoutMirrored = !layoutMirrored;
            applyLayoutSide();
        } else if (v.getId() == R.id.btn_lock) {
            lockButton.setVisibility(GONE);
            MainActivity1.unlockButton.setVisibility(VISIBLE);
            hideControls();
            lockControls();

        }
    }

    /**
     * Inner listener that reads and writes the player's gesture fields. ACTION_DOWN records the
     * start, ACTION_MOVE recognises a swipe after 100 px and applies it, and ACTION_UP either
     * toggles controls for a tap or ends the swipe.
     */
    public class TouchGestureListener implements OnTouchListener {

        public TouchGestureListener() {
            // The shared array is allocated once per listener and refilled from videoMatrix on
            // every event.
            matrixValues = new float[9];
        }

        /**
         * Always returns true, so the overlay consumes the whole touch sequence.
         */
        @SuppressLint("WrongConstant")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            videoMatrix.getValues(matrixValues);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:

                    // Multi-finger touches leave touchState at 2 until the next ACTION_UP or
                    // ACTION_DOWN, and moves are ignored until then.
                    if (touchState == 2 || locked) {
                        break;
                    }

                    float gestureXAmount;
                    float gestureYAmount;
                    // Before a swipe is recognised, distance is measured from the down point;
                    // after, from the point where it was recognised, so the first 100 px do not
                    // count.
                    if (gestureMode == 0) {
                        gestureXAmount = event.getX() - downX;
                        gestureYAmount = event.getY() - downY;
                    } else {
                        gestureXAmount = event.getX() - startX;
                        gestureYAmount = event.getY() - startY;
                    }

                    // Horizontal is tested first, so if both axes pass 100 px on the same move,
                    // the swipe is a seek.
                    if (gestureMode == 0 && Math.abs(gestureXAmount) > 100.0f) {
                        hideControls();
                        gestureMode = 1;
                        startX = event.getX();
                        startY = event.getY();
                        if (gestureXAmount > 0.0f) {
                            gestureDirection = 1;
                        } else {
                            gestureDirection = 2;
                        }
                        onGestureStart();
                    } else if (gestureMode == 0 && Math.abs(gestureYAmount) > 100.0f) {
                        hideControls();
                        gestureMode = 2;
                        startX = event.getX();
                        startY = event.getY();
                        if (gestureYAmount > 0.0f) {
                            gestureDirection = 3;
                        } else {
                            gestureDirection = 4;
                        }
                        onGestureStart();
                    }

                    if (gestureMode == 1) {
                        // Direction is recomputed on every move, so moving back past the start
                        // point reverses the seek. gestureDistance always holds the absolute
                        // distance.
                        if (gestureXAmount > 0.0f) {
                            gestureDirection = 1;
                        } else {
                            gestureDirection = 2;
                            gestureXAmount = -gestureXAmount;
                        }
                        gestureDistance = gestureXAmount;
                        onGestureUpdate();
                    } else if (gestureMode == 2) {
                        if (gestureYAmount > 0.0f) {
                            gestureDirection = 3;
                            gestureDistance = gestureYAmount;
                        } else {
                            gestureDirection = 4;
                            gestureDistance = -gestureYAmount;
                        }
                        onGestureUpdate();
                    }

                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger cancels any hidden-controls state by hiding them and resets
                    // the gesture counter.
                    touchPoint.set(event.getX(), event.getY());
                    pressPoint.set(touchPoint);
                    if (isControlsVisible()) {
                        hideControls();
                    }
                    gestureCount = 0;
                    touchState = 2;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of several fingers hides the gesture labels.
                    actionLayout.setVisibility(View.GONE);
                    positionOverlay.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_DOWN:
                    // A new touch resets gestureMode, so each touch is classified afresh.
                    lastTapTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    gestureMode = 0;
                    touchPoint.set(downX, downY);
                    pressPoint.set(touchPoint);
                    touchState = 1;
                    break;
                // A short touch without a swipe toggles controls. A longer one without a swipe
                // does nothing unless controls are locked.
                case MotionEvent.ACTION_UP:
                    touchState = 0;
                    if (gestureMode == 0 && !locked) {
                        long now = System.currentTimeMillis();
                        if (now - lastTapTime < 150) {
                            toggleControls();
                            // The tap side decides where the switch layout goes: a tap in the left
                            // half sets tappedLeftHalf true.
                            tappedLeftHalf = !(downX >= viewWidth / 2);
                            updateSwitchLayout();
                            textureView.setTransform(videoMatrix);
                            textureView.invalidate();

                            return true;
                        }
                    }
                    // While locked, a tap locks rotation and tells the callback.
                    if (gestureMode == 0 && locked) {
                        rotationLocked = true;
                        callback.onRotationLockChanged(VideoPlayer.this, true);
                        rotateButton.setImageResource(R.drawable.ic_rot_lock);
                        rotateImage.setImageResource(R.drawable.ic_rot_lock);

                    } else if (gestureMode > 0) {
                        // seekGesture is true only for horizontal seek swipes, so only vertical
                        // swipes store their end level here.
                        if (downX < viewWidth / 2 && window != null && !seekGesture) {
                            savedBrightness = (int) (window.getAttributes().screenBrightness * 16.0F);
                            savedBrightness = brightnessLevel;
                        } else if (downX >= viewWidth / 2 && window != null && !seekGesture) {
                            savedVolume = volumeLevel;
                        }
                        // seekTarget is 0 or more only after a horizontal swipe, which makes the
                        // final exact seek here and resumes playback when it had been running.
                        if (seekTarget >= 0 && gestureEnabled) {
                            seekTo((int) seekTarget);
                            if (wasPlayingBeforeSeek) {
                                mediaPlayer.start();
                            }
                        }
                        // After any swipe, a paused player shows its controls again.
                        if (!isPlaying()) {
                            showControls();
                        }

                        actionLayout.setVisibility(View.GONE);
                        positionOverlay.setVisibility(View.GONE);
                        actionImage.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // Reapplies the current transform on every event.
            textureView.setTransform(videoMatrix);
            textureView.invalidate();

            return true;
        }


        /**
         * Prepares a recognised swipe. Vertical swipes read the stream's maximum volume, while
         * horizontal ones pause playback and record the start position.
         */
        @SuppressLint("WrongConstant")
        public void onGestureStart() {
            if (gestureEnabled) {
                gestureCount = 0;
                if (gestureDirection != 2 && gestureDirection != 1) {
                    maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 100;
                    seekGesture = false;
                } else {
                    seekGesture = true;
                    wasPlayingBeforeSeek = isPlaying();
                    mediaPlayer.pause();
                    seekStartPosition = mediaPlayer.getCurrentPosition();
                    actionLayout.setVisibility(View.VISIBLE);
                    positionOverlay.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Applies a swipe step: brightness on the left half when a window is set, volume
         * otherwise, or a seek for horizontal swipes.
         */
        @SuppressLint("WrongConstant")
        public void onGestureUpdate() {
            if (!gestureEnabled) {
                return;
            }

            if (gestureDirection != 2 && gestureDirection != 1) {
                seekTarget = -1f;

                if (!(downX >= viewWidth / 2) && window != null) {
                    // vertical swipe on the left half changes brightness
                    brightnessDelta = maxBrightness * gestureDistance / (viewHeight / 2f);
                    if (gestureDirection == 3) {
                        brightnessDelta = -brightnessDelta;
                    }

                    // Clamped to 1..16; the label shows level minus 1, so 0 to 15.
                    brightnessLevel = savedBrightness + (int) brightnessDelta;
                    if (brightnessLevel < 1) {
                        brightnessLevel = 1;
                    } else if (brightnessLevel > maxBrightness) {
                        brightnessLevel = maxBrightness;
                    }
                    String displayText = String.valueOf(brightnessLevel - 1);
                    gestureCount++;
                    // The first update neither shows the label nor changes the window brightness.
                    if (gestureCount >= 2) {
                        positionOverlay.setText(displayText);
                        int imageRes = (brightnessLevel <= 7) ? R.drawable.brightness_less :
                                R.drawable.brightness_high;
                        actionImage.setBackgroundResource(imageRes);
                        if (gestureCount == 2) {
                            actionLayout.setVisibility(VISIBLE);
                            positionOverlay.setVisibility(VISIBLE);
                            actionImage.setVisibility(VISIBLE);
                        }
                        WindowManager.LayoutParams attrs = window.getAttributes();
                        attrs.screenBrightness = brightnessLevel / 16.0F;
                        window.setAttributes(attrs);
                    }
                } else {
                    // otherwise a vertical swipe changes the music volume
                    volumeDelta = maxVolume * gestureDistance / (viewHeight / 2f);
                    if (gestureDirection == 3) {
                        volumeDelta = -volumeDelta;
                    }
                    volumeLevel = savedVolume + (int) volumeDelta;
                    if (volumeLevel < 0) {
                        volumeLevel = 0;
                    } else if (volumeLevel > maxVolume) {
                        volumeLevel = maxVolume;
                    }

                    String displayText = String.valueOf(volumeLevel);
                    // Unlike brightness, the volume is set on every update, including the first.
                    if (audioManager != null) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
                    }
                    gestureCount++;
                    if (gestureCount >= 2) {
                        positionOverlay.setText(displayText);
                        int imageRes = (volumeLevel == 0) ? R.drawable.mute :
                                (volumeLevel <= 7 ? R.drawable.less_volume : R.drawable.volume);
                        actionImage.setBackgroundResource(imageRes);
                        if (gestureCount == 2) {
                            actionLayout.setVisibility(VISIBLE);
                            positionOverlay.setVisibility(VISIBLE);
                            actionImage.setVisibility(VISIBLE);
                        }
                    }
                }
            } else {
                // Clips up to 6 s map the view width to the whole clip. Longer clips map it to 120
                // s in the top half and 60 s in the bottom half. Example: 1080 wide, 270 px in the
                // top half: 270 * 120000 / 1080 = 30000 ms.
                if (mediaPlayer.getDuration() <= 6000) {
                    seekDelta = mediaPlayer.getDuration() * gestureDistance / viewWidth;
                } else if (downY <= viewHeight / 2) {
                    seekDelta = gestureDistance * 120000.0F / viewWidth;
                } else if (downY > viewHeight / 2) {
                    seekDelta = gestureDistance * 60000.0F / viewWidth;
                }
                if (gestureDirection == 2) {
                    seekDelta = seekDelta * -1;
                }
                // Clamped to the clip, then the delta is recomputed from the clamp: starting at
                // 10000 and going back 30000 gives target 0 and a label of minus 10 s.
                seekTarget = seekStartPosition + seekDelta;
                if (seekTarget < 0) {
                    seekTarget = 0;
                } else if (seekTarget > mediaPlayer.getDuration()) {
                    seekTarget = mediaPlayer.getDuration();
                }
                seekDelta = seekTarget - seekStartPosition;
                positionOverlay.setText(new StringBuilder()
                        .append(AppUtils.formatDuration((long) seekTarget, false))
                        .append(" [").append(gestureDirection == 2 ? "-" : "+")
                        .append(AppUtils.formatDuration((long) Math.abs(seekDelta), false)).append("]").toString());
                gestureCount++;

                // A preview seek runs every 15 updates; ACTION_UP makes the final seek.
                if (gestureCount >= 15) {
                    seekTo((int) seekTarget);
                    gestureCount = 0;
                }
                // The seek bar follows the target while the swipe is in progress.
                seekBar.setProgress((int) seekTarget);
            }
        }

    }

    /**
     * Turns controls back on and attaches a new gesture listener without showing the controls.
     */
    public void enableTouchControls() {
        controlsDisabled = false;
        touchOverlay.setClickable(true);
        touchOverlay.setOnTouchListener(new TouchGestureListener());
    }

    /**
     * Hides the controls, skip buttons and top bar and detaches the gesture listener, so touches
     * on the video do nothing. enableTouchControls and enableTouchAndShow reverse it.
     */
    @SuppressLint("WrongConstant")
    public void lockControls() {
        controlsDisabled = true;
        controlsLayout.setVisibility(GONE);
        hideNavButtons();
        topBarLayout.setVisibility(GONE);
        touchOverlay.setOnTouchListener(null);
        touchOverlay.setClickable(false);
    }

    /**
     * Same as enableTouchControls, then shows the controls.
     */
    public void enableTouchAndShow() {
        controlsDisabled = false;
        touchOverlay.setClickable(true);
        touchOverlay.setOnTouchListener(new TouchGestureListener());
        showControls();
    }

    /**
     * A tap first closes the video list if the shared flag says it is open. Otherwise it hides
     * visible controls, or shows hidden ones and starts their hide timer.
     */
    @SuppressLint("WrongConstant")
    public void toggleControls() {
        if (PlayerState.moreVideosShown) {
            moreVideosLayout.setVisibility(GONE);
            PlayerState.moreVideosShown = false;
        } else {
            if (controlsDisabled) {
                return;
            }
            if (isControlsVisible()) {
                hideControls();
            } else {
                scheduleHideControls();
                showControls();
            }
        }

    }

    /**
     * Restarts the timer: an earlier pending hide is removed, so the controls hide hideDelay ms
     * after the last call.
     */
    public void scheduleHideControls() {
        if (handler != null) {
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, hideDelay);
        }
    }

    /**
     * Hides the play, next and previous buttons.
     */
    @SuppressLint("WrongConstant")
    public void hideNavButtons() {
        playPauseButton.setVisibility(GONE);
        nextButtonImage.setVisibility(GONE);
        prevButtonImage.setVisibility(GONE);
    }

    /**
     * Seeks in ms; does nothing without a player.
     */
    public void seekTo(int time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * Throws before onPrepared or after release.
     */
    public void setVolume(float left, float right) {
        if (mediaPlayer == null || !prepared) {
            throw new IllegalStateException("You cannot use setVolume(float, float) until the player is prepared.");
        }
        mediaPlayer.setVolume(left, right);
    }

    public void setHideControlsOnPlay(boolean shouldHide) {
        this.hideOnPlay = shouldHide;
    }

    /**
     * Also decides whether showControls and hideControls fade the bottom bar.
     */
    @SuppressLint("WrongConstant")
    public void setBottomProgressBarVisibility(boolean visible) {
        showBottomProgress = visible;
        bottomProgressBar.setVisibility(showBottomProgress ? VISIBLE : GONE);
    }

    /**
     * titleView exists only after onFinishInflate; the title attribute is applied only there.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The switch sits beside the side layout on the tapped side. tappedLeftHalf true places it
     * right of the left layout (rotationLayout when mirrored, optionsLayout otherwise). False
     * places it left of the right layout.
     */
    public void updateSwitchLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if (tappedLeftHalf) {
            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            if (layoutMirrored) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.screen_rot_layout);
            } else {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.linear_layout);
            }
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            if (layoutMirrored) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.linear_layout);
            } else {
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.screen_rot_layout);
            }
        }
        switchLayout.setLayoutParams(layoutParams);
    }


}
