/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a small square. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class RotatingPlane extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        // The library's RotatingPlane flips its square in 3D; here it only turns.
        canvas.drawRect(r.left + r.width() / 4, r.top + r.width() / 4, r.right - r.width() / 4, r.bottom - r.width() / 4, paint);
    }
}
