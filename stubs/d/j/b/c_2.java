// Stand-in for Kotlin's ClassReference (obfuscated d.j.b.c_2); only dead code names it.
package d.j.b;

public class c_2 {
    public Class b;
}
