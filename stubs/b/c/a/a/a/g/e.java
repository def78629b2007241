/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a half disc. */
package b.c.a.a.a.g;

import android.graphics.Canvas;
import android.graphics.RectF;

import b.c.a.a.a.f.f;

public class e extends f {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawArc(r, 0, 180, true, paint);
    }
}
