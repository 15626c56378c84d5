// Stand-in for AndroidVideoCache's DatabaseSourceInfoStorage (obfuscated c.e.a.r.a_2).
package c.e.a.r;

import android.content.Context;

/** Source info storage of the cache config; this proxy asks the source each time, so nothing is stored. */
public class a_2 {

    final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
