package media.player.lib;

import garbedor.hdvideoplayer.saxvideoplayer.R;

/** VideoPlayer's styleable attributes. */
public class Attrs {
    // Sorted by attribute id as obtainStyledAttributes needs; the names in res/values/attrs.xml
    // sort into the index order VideoPlayer.init reads (0 autoPlay ... 12 title).
    public static final int[] VideoPlayer1 = R.styleable.VideoPlayer1;
}
