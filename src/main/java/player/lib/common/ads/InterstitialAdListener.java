package player.lib.common.ads;

import android.content.Intent;

import b.d.b.a.a.b_2;
import b.d.b.a.a.d_2;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;
import garbedor.hdvideoplayer.saxvideoplayer.Player.VideosGridView;
import playerlib.video.core.queue.PlaybackQueue;

/**
 * VideosGridView's interstitial listener: as the ad closes, loads the next one and plays the video
 * at PlaybackQueue.index, as a tap without an ad does.
 */
public class InterstitialAdListener extends b_2 {
    public final VideosGridView activity;

    public InterstitialAdListener(VideosGridView activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        VideosGridView.ad.a_5.a(new d_2.a_2().a().a);
        int position = PlaybackQueue.index;
        PlaybackQueue.isActive = false;
        PlaybackQueue.queue = activity.videos;
        Intent intent = new Intent(activity, MainActivity1.class);
        intent.putExtra("path", activity.videos.get(position).get("path"));
        intent.putExtra("position", position);
        intent.putExtra("pathList", activity.videos);
        activity.startActivity(intent);
    }
}
