// Stand-in for Glide's PreloadTarget (obfuscated c.d.a.r.j.g_2).
package c.d.a.r.j;

import android.graphics.drawable.Drawable;

/** Loads a resource into the memory cache only. */
public class g_2<Z> extends c_2<Z> {

    public g_2(c.d.a.j requestManager, int width, int height) {
        super(width, height);
    }

    @Override
    public void a(Z resource, c.d.a.r.k.b_2<? super Z> transition) {
        // The request has put it in the memory cache; nothing is shown.
    }

    @Override
    public void c(Drawable placeholder) {
    }
}
