// Stand-in for Glide's RequestManager (obfuscated c.d.a.j).
package c.d.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Starts image requests. */
public class j {

    final b_2 glide;

    j(b_2 glide) {
        this.glide = glide;
    }

    /** A request for the image at this URL or file path, as a drawable. */
    public i_2<Drawable> a(String model) {
        return new i_2<Drawable>(this, false).a(model);
    }

    /** A request that hands a Bitmap. */
    public i_2<Bitmap> b() {
        return new i_2<>(this, true);
    }
}
