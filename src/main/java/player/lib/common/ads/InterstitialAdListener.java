/*
 * Finishes a video tap that waited for an ad. When the interstitial closes, it requests the next
 * ad, publishes the grid's list as the shared queue and starts MainActivity1 on the chosen video.
 */
package player.lib.common.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import garbedor.hdvideoplayer.saxvideoplayer.Player.MainActivity1;
import garbedor.hdvideoplayer.saxvideoplayer.Player.VideosGridView;
import playerlib.video.core.queue.PlaybackQueue;

/**
 * VideosGridView's interstitial listener: as the ad closes, loads the next one and plays the video
 * at PlaybackQueue.index, as a tap without an ad does.
 */
public class InterstitialAdListener extends AdListener {
    public final VideosGridView activity;

    public InterstitialAdListener(VideosGridView activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        VideosGridView.ad.loadAd(new AdRequest.Builder().build());
        // The index must lie inside activity.videos, or the get below throws.
        int position = PlaybackQueue.index;
        PlaybackQueue.isActive = false;
        PlaybackQueue.queue = activity.videos;
        Intent intent = new Intent(activity, MainActivity1.class);
        intent.putExtra("path", activity.videos.get(position).get("path"));
        intent.putExtra("position", position);
        // The whole list travels with the intent as well as through PlaybackQueue.queue.
        intent.putExtra("pathList", activity.videos);
        activity.startActivity(intent);
    }
}
