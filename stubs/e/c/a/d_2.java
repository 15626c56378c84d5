// Stand-in for Fragmentation's ISupportFragment (obfuscated e.c.a.d_2); only dead code names it.
package e.c.a;

public interface d_2 {

    /** getSupportDelegate */
    a_3 g();

    /** The fragment's delegate; l is its request code. */
    class a_3 {
        public int l;
    }
}
