// Stand-in for androidx.recyclerview.widget.GridLayoutManager, not the library.
package androidx.recyclerview.widget;

import android.content.Context;

// One row per item (the app only asks for one span); only the orientation is used, as the
// RecyclerView stand-in lays its rows out in a LinearLayout.
public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
