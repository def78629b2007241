/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: an upright bar. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        // The library's Wave is five bars rising in turn.
        canvas.drawRect(r.centerX() - r.width() / 10, r.top, r.centerX() + r.width() / 10, r.bottom, paint);
    }
}
