// Stand-in for Fragmentation's ExceptionHandler (obfuscated e.c.a.r.a_2).
package e.c.a.r;

public abstract class a_2 {
    /** Receives a fragment transaction problem that was not thrown. */
    public abstract void a(Exception e);
}
