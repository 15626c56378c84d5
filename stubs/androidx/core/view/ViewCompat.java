// Stand-in for androidx ViewCompat; only dead code names it.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    /**
     * Every method here ignores the view and does nothing or returns 0, 0f or false, while
     * ViewCompat queries the view itself.
     */
    public static void setOnApplyWindowInsetsListener(View view, Object listener) {
    }

    public static float getElevation(View view) {
        return 0f;
    }

    public static int getLayoutDirection(View view) {
        return 0;
    }

    public static int getPaddingEnd(View view) {
        return 0;
    }

    public static int getPaddingStart(View view) {
        return 0;
    }

    public static boolean isAttachedToWindow(View view) {
        return false;
    }
}
