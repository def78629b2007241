/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a dot at the top. */
package b.c.a.a.a.g;

import android.graphics.Canvas;
import android.graphics.RectF;

import b.c.a.a.a.f.f;

public class a_2 extends f {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawCircle(r.centerX(), r.top + r.width() / 6, r.width() / 6, paint);
    }
}
