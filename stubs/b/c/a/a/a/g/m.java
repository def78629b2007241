/** Stand-in for a SpinKit loading style (com.github.ybq.android.spinkit.style), not the library: a flat bar. */
package b.c.a.a.a.g;

import android.graphics.Canvas;
import android.graphics.RectF;

import b.c.a.a.a.f.f;

public class m extends f {

    @Override
    protected void drawShape(Canvas canvas, RectF r) {
        canvas.drawRect(r.left, r.centerY() - r.width() / 10, r.right, r.centerY() + r.width() / 10, paint);
    }
}
