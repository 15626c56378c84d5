// Stand-in for androidx AppCompatDelegate (obfuscated b.b.a.n): the default night mode.
package b.b.a;

public class n {

    /** The default night mode: 1 = day, 2 = night. */
    public static int b_4;

    /** setDefaultNightMode: the activities created from now on use it. */
    public static void c(int mode) {
        b_4 = mode;
    }
}
