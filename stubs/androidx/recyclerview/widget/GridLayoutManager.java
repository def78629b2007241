// Stand-in for androidx.recyclerview.widget.GridLayoutManager, not the library.
package androidx.recyclerview.widget;

import android.content.Context;

// One row per item (the app only asks for one span).
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
