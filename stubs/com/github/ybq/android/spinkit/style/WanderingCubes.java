/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a square in a corner. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class WanderingCubes extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        // The library's WanderingCubes moves two cubes around.
        canvas.drawRect(r.left, r.top, r.centerX(), r.centerY(), paint);
    }
}
