// Stand-in for AndroidVideoCache's DatabaseSourceInfoStorage (obfuscated c.e.a.r.a_2): this proxy asks the source each time, so nothing is stored.
package c.e.a.r;

import android.content.Context;

public class a_2 {

    public a_2(Context context) {
    }
}
