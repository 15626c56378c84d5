// Stand-in for an appcompat permission checker (obfuscated b.b.a.o, static i_2).
package b.b.a;

import android.content.Context;

public class o {

    public static final o i_2 = new o();

    /** checkSelfPermission: 0 when granted. */
    public int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
