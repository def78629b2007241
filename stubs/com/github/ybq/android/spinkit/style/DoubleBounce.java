/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: three quarters of a disc. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        // The library's DoubleBounce is two circles instead.
        canvas.drawArc(r, 0, 270, true, paint);
    }
}
