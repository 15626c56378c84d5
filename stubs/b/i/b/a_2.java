// Stand-in for androidx ContextCompat (obfuscated b.i.b.a_2).
package b.i.b;

import android.content.Context;

public class a_2 {

    /** getColor */
    public static int a(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
