// Stand-in for androidx.recyclerview.widget.RecyclerView, not the library.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

// A plain list: every row of the adapter is created and bound at once, no recycling.
public class RecyclerView extends LinearLayout {
    public static final int VERTICAL = 1;

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
    }

    public abstract static class Adapter {
        private RecyclerView attached;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        // Rebuilds the rows of the RecyclerView this adapter is set on.
        public void notifyDataSetChanged() {
            if (attached != null) {
                attached.fill();
            }
        }
    }

    // getAdapterPosition() is -1 before the holder is bound.
    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View view) {
            itemView = view;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    private Adapter adapter;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener intercepting;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * A null layout manager throws here, unlike the library, which accepts null; only the
     * orientation is taken from it.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.attached = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.attached = this;
        }
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    private void fill() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type passed is always 0, unlike the library, which passes
            // getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    // The topmost row under (x, y), in this view's coordinates, or null.
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    // Asks each item-touch listener in turn; the first that wants the gesture gets the rest of it.
    private boolean findInterceptingListener(MotionEvent e) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                intercepting = listener;
                return true;
            }
        }
        return false;
    }

    /**
     * This intercepts only for a listener. The library also takes drags to scroll, which this
     * LinearLayout never does.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        intercepting = null;
        return findInterceptingListener(e);
    }

    // Like the library, the list keeps the whole gesture, so listeners also see the events that
    // reach it without a child taking them.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (intercepting != null) {
            intercepting.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                intercepting = null;
            }
        } else if (action != MotionEvent.ACTION_DOWN) {
            findInterceptingListener(e);
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
