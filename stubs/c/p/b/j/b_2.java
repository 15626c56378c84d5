// Stand-in for StarrySky's InterceptorCallback (obfuscated c.p.b.j.b_2).
package c.p.b.j;

import com.lzx.starrysky.SongInfo;

/** An interceptor's answer for one play request. */
public abstract class b_2 {

    /** Lets the request go on with this song. */
    public abstract void a(SongInfo songInfo);

    /** Stops the request. */
    public abstract void a(Throwable reason);

    /** Whether a newer play request has replaced this one. */
    public abstract boolean a();
}
