package media.player.lib.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoPlayer;
import garbedor.hdvideoplayer.saxvideoplayer.R;

import media.player.lib.callback.VideoCallback;
import media.player.lib.data.PlayerState;
import playerlib.video.core.queue.PlaybackQueue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The player's more-videos list: the file name of each row's "path". A tap plays that row. A null
 * list (a video opened from another app) is empty.
 */
public class VideoListAdapter extends RecyclerView.g {
    public final VideoPlayer player;
    public final ArrayList<HashMap<String, String>> list;

    // The callback handed in is the one set at inflation; a tap uses player.callback as it is then.
    public VideoListAdapter(VideoPlayer player, ArrayList<HashMap<String, String>> list, VideoCallback callback) {
        this.player = player;
        this.list = list;
    }

    @Override
    public int a() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.d0 b(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_video_row, parent, false);
        return new RecyclerView.d0(row) {
        };
    }

    @Override
    public void b(final RecyclerView.d0 holder, int position) {
        ((TextView) holder.a_5).setText(new File(list.get(position).get("path")).getName());
        holder.a_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int picked = holder.c();
                PlaybackQueue.index = picked;
                player.moreVideosLayout.setVisibility(View.GONE);
                PlayerState.moreVideosShown = false;
                player.callback.onVideoChanged(player, picked);
            }
        });
    }
}
