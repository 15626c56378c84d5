// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (obfuscated c.k.b.e.q.n); only dead code names it.
package c.k.b.e.q;

public interface n {
}
