// Stand-in for androidx ViewCompat (obfuscated b.i.i.r); only dead code names it.
package b.i.i;

import android.view.View;

public class r {

    /** setOnApplyWindowInsetsListener */
    public static void a(View view, Object listener) {
    }

    /** getTranslationZ */
    public static float h(View view) {
        return 0f;
    }

    /** getLayoutDirection */
    public static int l(View view) {
        return 0;
    }

    /** getPaddingEnd */
    public static int p(View view) {
        return 0;
    }

    /** getPaddingStart */
    public static int q(View view) {
        return 0;
    }

    /** isAttachedToWindow */
    public static boolean y(View view) {
        return false;
    }
}
