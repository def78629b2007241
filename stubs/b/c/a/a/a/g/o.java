/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: an upright bar. */
package b.c.a.a.a.g;

import android.graphics.Canvas;
import android.graphics.RectF;

import b.c.a.a.a.f.f;

public class o extends f {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawRect(r.centerX() - r.width() / 10, r.top, r.centerX() + r.width() / 10, r.bottom, paint);
    }
}
