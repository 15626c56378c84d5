// Stand-in for Kotlin's Intrinsics.throwParameterIsNullException, which kotlin-stdlib 1.8.10 no longer makes public (so under the obfuscated package d.j.b); only dead code names it.
package d.j.b;

public class Intrinsics {

    /**
     * Returns without throwing here, unlike Kotlin's, which throws.
     */
    public static void throwParameterIsNullException(String parameterName) {
    }
}
