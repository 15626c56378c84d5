// Stand-in for a Material subtype of c.k.b.e.u.d_2 (obfuscated c.k.b.e.u.j); only dead code names it.
package c.k.b.e.u;

public class j extends d_2 {
}
