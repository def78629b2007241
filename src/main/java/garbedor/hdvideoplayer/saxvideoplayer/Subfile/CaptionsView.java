package garbedor.hdvideoplayer.saxvideoplayer.Subfile;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

/** The subtitle line over the video. Nothing loads subtitles, so it only keeps what it is given. */
public class CaptionsView extends TextView {
    public MediaPlayer player;
    public CaptionsViewLoadListener loadListener;

    /** Told about subtitle loading; nothing loads subtitles yet. */
    public interface CaptionsViewLoadListener {
    }

    public CaptionsView(Context context) {
        super(context);
    }

    public CaptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void setCaptionsViewLoadListener(CaptionsViewLoadListener listener) {
        loadListener = listener;
    }
}
