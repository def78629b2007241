/*
 * Shows each row map's file name in a RecyclerView and turns a tap into a switch of the playing
 * video. A tap writes PlaybackQueue.index, hides the more-videos panel and clears
 * PlayerState.moreVideosShown. It then passes the position to player.callback.onVideoChanged.
 */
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
public class VideoListAdapter extends RecyclerView.Adapter {
    public final VideoPlayer player;
    public final ArrayList<HashMap<String, String>> list;

    // The callback handed in is the one set at inflation; a tap uses player.callback as it is then.
    public VideoListAdapter(VideoPlayer player, ArrayList<HashMap<String, String>> list, VideoCallback callback) {
        this.player = player;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_video_row, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row
        // layout's root must be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /**
     * Only the file name shows: "/storage/emulated/0/Movies/a.mp4" becomes "a.mp4".
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(new File(list.get(position).get("path")).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, because a holder is
                // reused for other rows.
                int picked = holder.getAdapterPosition();
                PlaybackQueue.index = picked;
                player.moreVideosLayout.setVisibility(View.GONE);
                PlayerState.moreVideosShown = false;
                player.callback.onVideoChanged(player, picked);
            }
        });
    }
}
