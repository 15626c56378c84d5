// Stand-in for Glide's CustomTarget (obfuscated c.d.a.r.j.c_2).
package c.d.a.r.j;

import android.graphics.drawable.Drawable;

/** Gets a loaded resource; the callers ask for the original size (Integer.MIN_VALUE). */
public abstract class c_2<T> {

    public c_2(int width, int height) {
    }

    /** The resource is ready. */
    public abstract void a(T resource, c.d.a.r.k.b_2<? super T> transition);

    /** The load failed; the error drawable, or null. */
    public void a(Drawable errorDrawable) {
    }

    /** The resource is no longer held. */
    public abstract void c(Drawable placeholder);
}
