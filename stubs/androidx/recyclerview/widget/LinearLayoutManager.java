// Stand-in for androidx.recyclerview.widget.LinearLayoutManager, not the library.
package androidx.recyclerview.widget;

import android.content.Context;

// Only the orientation is used: the RecyclerView stand-in lays its rows out in a LinearLayout.
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
