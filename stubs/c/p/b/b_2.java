// Stand-in for StarrySky's playback-stage listener (obfuscated c.p.b.b_2).
package c.p.b;

/** Gets every stage message of the player on the main thread. */
public abstract class b_2 {

    public abstract void a(c.p.b.l.i_2 stage);
}
