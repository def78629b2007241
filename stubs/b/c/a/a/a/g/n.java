/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a square in a corner. */
package b.c.a.a.a.g;

import android.graphics.Canvas;
import android.graphics.RectF;

import b.c.a.a.a.f.f;

public class n extends f {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawRect(r.left, r.top, r.centerX(), r.centerY(), paint);
    }
}
