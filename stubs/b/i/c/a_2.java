// Stand-in for androidx ColorUtils (obfuscated b.i.c.a_2); only dead code names it.
package b.i.c;

public class a_2 {

    /** compositeColors */
    public static int a(int foreground, int background) {
        return 0;
    }

    /** setAlphaComponent */
    public static int b(int color, int alpha) {
        return 0;
    }
}
