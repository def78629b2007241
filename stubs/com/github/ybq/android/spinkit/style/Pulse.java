/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a rounded square. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Pulse extends Sprite {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        // The library's Pulse is a growing, fading circle.
        canvas.drawRoundRect(r, r.width() / 4, r.width() / 4, paint);
    }
}
