// Stand-in for androidx ColorUtils; only dead code names it.
package androidx.core.graphics;

public class ColorUtils {

    /**
     * Both methods return 0 here and ignore their arguments, unlike ColorUtils, which blends the
     * colours or replaces the alpha.
     */
    public static int compositeColors(int foreground, int background) {
        return 0;
    }

    public static int setAlphaComponent(int color, int alpha) {
        return 0;
    }
}
