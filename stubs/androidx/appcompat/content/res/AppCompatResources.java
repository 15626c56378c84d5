// Stand-in for androidx AppCompatResources; only dead code names it.
package androidx.appcompat.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class AppCompatResources {

    public static ColorStateList getColorStateList(Context context, int resId) {
        // Always null here; AppCompat loads the resource.
        return null;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return null;
    }
}
