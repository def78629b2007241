package video.player.app.activity;

import b.d.b.a.a.b_2;
import b.d.b.a.a.d_2;

import garbedor.hdvideoplayer.saxvideoplayer.Player.VideoFolders;

/**
 * VideoFolders' interstitial listener: as the ad closes, loads the next one and opens the folder
 * that was tapped.
 */
public class FullScreenAdListener extends b_2 {
    public final VideoFolders activity;

    public FullScreenAdListener(VideoFolders activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        VideoFolders.interstitialAd.a_5.a(new d_2.a_2().a().a);
        FolderClickListener.openFolder(activity);
    }
}
