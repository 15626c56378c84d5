// Stand-in for lrcview's LrcEntry (obfuscated e.b.a.a_2): one timed lyric line.
package e.b.a;

/** A lyric line and the time it starts, ordered by time. */
public class a_2 implements Comparable<a_2> {

    final long time;
    final String text;

    public a_2(long time, String text) {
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
    public int compareTo(a_2 other) {
        return Long.compare(time, other.time);
    }
}
