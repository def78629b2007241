/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: three quarters of a disc. */
package b.c.a.a.a.g;

import android.graphics.Canvas;
import android.graphics.RectF;

import b.c.a.a.a.f.f;

public class d_2 extends f {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawArc(r, 0, 270, true, paint);
    }
}
