// Stand-in for StarrySky's OnPlayerEventListener (obfuscated c.p.b.a_2).
package c.p.b;

import com.lzx.starrysky.SongInfo;

/** Player events, delivered on the main thread. */
public interface a_2 {

    /** Playback paused. */
    void a();

    /** Playback stopped. */
    void b();

    /** Playback started or resumed. */
    void c();

    /** Buffering a new song. */
    void d();

    /** A song played to its end. */
    void a(SongInfo songInfo);

    /** Playback failed. */
    void a(int code, String message);
}
