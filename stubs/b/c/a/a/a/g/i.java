/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a rounded square. */
package b.c.a.a.a.g;

import android.graphics.Canvas;
import android.graphics.RectF;

import b.c.a.a.a.f.f;

public class i extends f {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawRoundRect(r, r.width() / 4, r.width() / 4, paint);
    }
}
