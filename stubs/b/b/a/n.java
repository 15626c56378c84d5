// Stand-in for androidx AppCompatDelegate (obfuscated b.b.a.n): the default night mode.
package b.b.a;

public class n {

    static final int MODE_NIGHT_NO = 1;
    static final int MODE_NIGHT_YES = 2;

    /** The default night mode: 1 = day, 2 = night, -100 = not set. */
    public static int b_4 = -100;

    /** setDefaultNightMode: the activities created from now on use it. */
    public static void c(int mode) {
        b_4 = mode;
    }
}
