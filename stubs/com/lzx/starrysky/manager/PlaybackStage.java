// Stand-in for StarrySky's PlaybackStage.
package com.lzx.starrysky.manager;

import com.lzx.starrysky.SongInfo;

/** One stage message: the song and the stage ("IDEA", "BUFFERING", "PLAYING", "PAUSE", "STOP", "ERROR"). */
public class PlaybackStage {

    public SongInfo songInfo;
    public String stage;

    public PlaybackStage(String stage, SongInfo song) {
        this.stage = stage;
        this.songInfo = song;
    }
}
