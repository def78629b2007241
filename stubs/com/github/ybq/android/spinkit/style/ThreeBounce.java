/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a flat bar. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        // The library's ThreeBounce is three bouncing dots.
        canvas.drawRect(r.left, r.centerY() - r.width() / 10, r.right, r.centerY() + r.width() / 10, paint);
    }
}
