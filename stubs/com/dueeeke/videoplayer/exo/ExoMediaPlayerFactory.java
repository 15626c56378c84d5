// Stand-in for DKVideoPlayer's ExoMediaPlayerFactory; the VideoView stand-in always plays on the platform's player.
package com.dueeeke.videoplayer.exo;

/** The player engine named in the video config. */
public class ExoMediaPlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }
}
