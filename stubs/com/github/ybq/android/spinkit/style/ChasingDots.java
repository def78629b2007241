/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a dot at the top. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ChasingDots extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        // One still dot, where the library's ChasingDots draws two moving dots.
        canvas.drawCircle(r.centerX(), r.top + r.width() / 6, r.width() / 6, paint);
    }
}
