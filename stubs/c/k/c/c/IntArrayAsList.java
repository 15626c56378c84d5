// Stand-in for Guava's Ints.IntArrayAsList, a private nested class (so under the obfuscated package c.k.c.c); only dead code names it.
package c.k.c.c;

public class IntArrayAsList {

    public int[] toIntArray() {
        // Always empty, unlike Guava.
        return new int[0];
    }
}
