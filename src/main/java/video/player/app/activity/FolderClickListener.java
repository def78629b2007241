/*
 * Opens a tapped folder of the folder grid, either at once or after the interstitial closes.
 * onItemClick records the position in scrollPosition and flags a reload. openFolder, called here
 * or from FullScreenAdListener, reads that position back.
 */
package video.player.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoFolders;
import garbedor.hdvideoplayer.saxvideoplayer.Player.VideosGridView;

/**
 * The folder grid's item listener. A tap keeps the folder's position and opens it, or shows the
 * loaded interstitial first; FullScreenAdListener then opens the kept folder as the ad closes.
 */
public class FolderClickListener implements AdapterView.OnItemClickListener {

    // The loader that bound the grid; the activity itself is the grid's context.
    public FolderClickListener(VideoFolders.FolderLoader loader) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoFolders activity = (VideoFolders) parent.getContext();
        // Must be written before the ad shows, since openFolder may run only when it closes.
        activity.scrollPosition = position;
        // VideoFolders.onActivityResult reloads the folders when this is set.
        activity.pendingLoad = true;
        // A null or unloaded ad opens the folder at once, so a missing ad never blocks the tap.
        if (VideoFolders.interstitialAd != null && VideoFolders.interstitialAd.isLoaded()) {
            VideoFolders.interstitialAd.show();
        } else {
            openFolder(activity);
        }
    }

    /** Opens VideosGridView for the folder at scrollPosition, request code 200. */
    public static void openFolder(VideoFolders activity) {
        Intent intent = new Intent(activity, VideosGridView.class);
        // The row's "album_name" travels as "name"; tapping the Old folder sends "Old".
        intent.putExtra("name", activity.folders.get(activity.scrollPosition).get("album_name"));
        activity.startActivityForResult(intent, 200);
    }
}
