// Stand-in for Guava's Ints.IntArrayAsList (obfuscated c.k.c.c.a_2), a private nested class; only dead code names it.
package c.k.c.c;

public class a_2 {

    public int[] toIntArray() {
        return new int[0];
    }
}
