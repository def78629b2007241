// Stand-in for com.google.android.material.navigation.NavigationView, not the library.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

// A vertical list with one clickable TextView row per visible item of its menu.
public class NavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    // A framework Menu to inflate into (the popup itself is never shown).
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            // Rows show the title only, unlike the library, whose rows also show icons, group
            // dividers and submenu headers.
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTag(item);
            row.setPadding(pad, pad, pad, pad);
            // The checked row is shaded.
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0x22000000));
            row.setBackground(background);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is checked whatever the item's checkable flag, unlike the library,
                    // which checks only checkable items.
                    if (listener != null && listener.onNavigationItemSelected(item)) {
                        setCheckedItem(item.getItemId());
                    }
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    // Checks that item in the menu and marks its row.
    public void setCheckedItem(int id) {
        MenuItem checked = menu.findItem(id);
        if (checked != null) {
            checked.setChecked(true);
        }
        // An id not in the menu still clears every row's mark, unlike the library, which leaves
        // the check as it was for an unknown id.
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            boolean on = ((MenuItem) row.getTag()).getItemId() == id;
            row.setSelected(on);
            row.setActivated(on);
        }
    }
}
