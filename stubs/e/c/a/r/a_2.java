// Stand-in for Fragmentation's ExceptionHandler (obfuscated e.c.a.r.a_2).
package e.c.a.r;

public abstract class a_2 {
    /** Receives a fragment transaction made after the host saved its state (see e.c.a.b_2: the app makes none). */
    public abstract void a(Exception e);
}
