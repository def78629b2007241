/** Stand-in for SpinKit's SpinKitView (com.github.ybq.android.spinkit.SpinKitView), not the library. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {
    // Kept, as the library does, for a sprite set after setColor.
    private int color = Color.WHITE;

    public SpinKitView(Context context) {
        super(context);
    }

    /**
     * The XML style and colour attributes are ignored and no sprite is set, unlike the library,
     * which builds one from them.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        Drawable sprite = getIndeterminateDrawable();
        if (sprite instanceof Sprite) {
            ((Sprite) sprite).setColor(color);
        }
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        if (d instanceof Sprite) {
            ((Sprite) d).setColor(color);
        }
        super.setIndeterminateDrawable(d);
    }
}
