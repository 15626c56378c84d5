// Stand-in for Material's MaterialShapeDrawable (obfuscated c.k.b.e.u.g_2); only dead code names it.
package c.k.b.e.u;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class g_2 extends Drawable {

    public static class b_2 {
        public c.k.b.e.n.a_2 b;
        public float n;
        public float o;
    }

    public b_2 b_4;

    public void k() {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
