/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a small circle. */
package b.c.a.a.a.g;

import android.graphics.Canvas;
import android.graphics.RectF;

import b.c.a.a.a.f.f;

public class k extends f {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 4, paint);
    }
}
