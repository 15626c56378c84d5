// Stand-in for Material's ElevationOverlayProvider (obfuscated c.k.b.e.n.a_2); only dead code names it.
package c.k.b.e.n;

public class a_2 {
    public boolean a;
}
