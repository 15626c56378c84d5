// Stand-in for StarrySky's ImageLoaderCallBack (obfuscated c.p.b.i.c_2).
package c.p.b.i;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Gets a cover loaded by the image loader. */
public abstract class c_2 {

    public abstract void a(Bitmap bitmap);

    public abstract void a(Drawable errorDrawable);
}
