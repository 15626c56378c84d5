// Stand-in for a Material subtype of c.k.b.e.u.d_2 (obfuscated c.k.b.e.u.e_2); only dead code names it.
package c.k.b.e.u;

public class e_2 extends d_2 {
}
