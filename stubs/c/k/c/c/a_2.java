// Stand-in for a Guava primitive-collection type (obfuscated c.k.c.c.a_2); only dead code names it.
package c.k.c.c;

public class a_2 {

    public int[] a() {
        return new int[0];
    }
}
