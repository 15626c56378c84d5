package app.model2;

import com.lzx.starrysky.SongInfo;

/**
 * Public, mutable holder; the constructor sets all three fields at once.
 */
public class PlaybackEvent {
    public boolean isPlaying;
    public boolean isVisible;
    public SongInfo song;

    public PlaybackEvent(boolean isPlaying, boolean isVisible, SongInfo song) {
        this.isPlaying = isPlaying;
        this.song = song;
        this.isVisible = isVisible;
    }
}
