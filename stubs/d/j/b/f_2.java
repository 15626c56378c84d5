// Stand-in for Kotlin's Intrinsics.throwParameterIsNullException (obfuscated d.j.b.f_2), which kotlin-stdlib 1.8.10 no longer makes public; only dead code names it.
package d.j.b;

public class f_2 {

    public static void throwParameterIsNullException(String parameterName) {
    }
}
