// Stand-in for Glide's Transition (obfuscated c.d.a.r.k.b_2); this loader hands no transition (null).
package c.d.a.r.k;

public interface b_2<R> {
}
