package media.player.lib;

import garbedor.hdvideoplayer.saxvideoplayer.R;

/** VideoPlayer's styleable attributes. */
public class Attrs {
    // Sorted by attribute id as obtainStyledAttributes needs; res/values/attrs.xml declares them
    // in the index order VideoPlayer.init reads (0 autoPlay ... 12 title, 13 captionColor).
    public static final int[] VideoPlayer1 = R.styleable.VideoPlayer1;
}
