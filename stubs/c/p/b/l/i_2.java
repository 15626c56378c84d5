// Stand-in for StarrySky's PlaybackStage (obfuscated c.p.b.l.i_2).
package c.p.b.l;

import com.lzx.starrysky.SongInfo;

/** One stage message: the song and the stage ("IDEA", "BUFFERING", "PLAYING", "PAUSE", "STOP", "ERROR"). */
public class i_2 {

    public SongInfo a;
    public String c;

    public i_2(String stage, SongInfo song) {
        this.c = stage;
        this.a = song;
    }
}
