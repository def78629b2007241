/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a small circle. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class RotatingCircle extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 4, paint);
    }
}
