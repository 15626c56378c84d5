// Stand-in for StarrySky's cache interface (obfuscated c.p.b.f.b_2).
package c.p.b.f;

/** The player's check of stream URLs kept from earlier plays. */
public interface b_2 {
}
