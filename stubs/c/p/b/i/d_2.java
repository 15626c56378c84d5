// Stand-in for StarrySky's ImageLoaderStrategy (obfuscated c.p.b.i.d_2).
package c.p.b.i;

import android.content.Context;

/** Loads a cover for the player. */
public interface d_2 {

    void a(Context context, String url, c_2 callback);
}
