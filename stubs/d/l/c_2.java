// Stand-in for Kotlin's KClass (obfuscated d.l.c_2); only dead code names it.
package d.l;

public interface c_2<T> {
}
