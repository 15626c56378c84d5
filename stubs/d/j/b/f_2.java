// Stand-in for Kotlin's Intrinsics (obfuscated d.j.b.f_2); only dead code names it.
package d.j.b;

public class f_2 {

    public static void a(String parameterName) {
    }

    public static void a(Object value, String expression) {
    }

    public static boolean a(Object first, Object second) {
        return false;
    }
}
