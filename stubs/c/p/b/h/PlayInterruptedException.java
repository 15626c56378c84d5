// Stand-in for StarrySky's interceptor exception.
package c.p.b.h;

/** An interceptor stopped the play request on purpose; the player reports no error for it. */
public class PlayInterruptedException extends RuntimeException {

    public PlayInterruptedException(String message) {
        super(message);
    }
}
