/*
 * Carries a loading flag, a visibility flag and a song as public fields that the constructor
 * assigns and any holder can still change.
 */
package app.model2;

import com.lzx.starrysky.SongInfo;

public class PlaybackEvent {
    public boolean isLoading;
    public boolean isVisible;
    public SongInfo song;

    public PlaybackEvent(boolean isLoading, boolean isVisible, SongInfo song) {
        this.isLoading = isLoading;
        this.song = song;
        this.isVisible = isVisible;
    }
}
