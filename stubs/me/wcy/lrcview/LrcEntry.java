// Stand-in for lrcview's LrcEntry: one timed lyric line.
package me.wcy.lrcview;

/** A lyric line and the time it starts, ordered by time. */
public class LrcEntry implements Comparable<LrcEntry> {

    final long time;
    final String text;

    public LrcEntry(long time, String text) {
        this.time = time;
        this.text = text;
    }

    /** Start time in ms. */
    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(LrcEntry other) {
        return Long.compare(time, other.time);
    }
}
