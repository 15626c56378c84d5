// Stand-in for Fragmentation's global settings (obfuscated e.c.a.b_2): the debug flag and exception handler the app installs.
package e.c.a;

/**
 * The handler is for fragment transactions made after the host saved its state; the app makes its
 * transactions from user actions and onCreate only, so nothing is ever handed to it.
 */
public class b_2 {

    /** The installed settings. */
    public static volatile b_2 d;

    public b_2(a_2 builder) {
    }

    /** Builder: a = debug, c = exception handler. */
    public static class a_2 {
        public boolean a;
        public e.c.a.r.a_2 c;
    }
}
