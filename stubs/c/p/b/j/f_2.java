// Stand-in for StarrySky's StarrySkyInterceptor (obfuscated c.p.b.j.f_2).
package c.p.b.j;

import com.lzx.starrysky.SongInfo;

/** Sees every play request on a worker thread before the player starts it. */
public interface f_2 {

    void a(SongInfo songInfo, c.p.a.c_2 context, b_2 callback);
}
