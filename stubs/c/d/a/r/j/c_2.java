// Stand-in for Glide's CustomTarget (obfuscated c.d.a.r.j.c_2).
package c.d.a.r.j;

import android.graphics.drawable.Drawable;

/** Gets a loaded resource; the size is the one asked for (Integer.MIN_VALUE: the original size). */
public abstract class c_2<T> {

    public final int width;
    public final int height;

    public c_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The placeholder, before the load starts. */
    public void b(Drawable placeholder) {
    }

    /** The resource is ready. */
    public abstract void a(T resource, c.d.a.r.k.b_2<? super T> transition);

    /** The load failed; the error drawable, or null. */
    public void a(Drawable errorDrawable) {
    }

    /** The resource is no longer held. */
    public abstract void c(Drawable placeholder);
}
