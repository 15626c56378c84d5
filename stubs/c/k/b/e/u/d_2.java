// Stand-in for a Material shape/motion base type (obfuscated c.k.b.e.u.d_2); only dead code names it.
package c.k.b.e.u;

public class d_2 {
}
