// Stand-in for androidx AppCompatResources (obfuscated b.b.b.a.a_2); only dead code names it.
package b.b.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** getColorStateList */
    public static ColorStateList b(Context context, int resId) {
        return null;
    }

    /** getDrawable */
    public static Drawable c(Context context, int resId) {
        return null;
    }
}
