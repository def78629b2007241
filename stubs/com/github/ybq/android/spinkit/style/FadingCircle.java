/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a half disc. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        // The library's FadingCircle is twelve dots instead.
        canvas.drawArc(r, 0, 180, true, paint);
    }
}
