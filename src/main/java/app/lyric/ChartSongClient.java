/*
 * Builds a chart by paging through SongListLoader with an empty query, 50 songs per request, then
 * cuts the result down to the requested length.
 */
package app.lyric;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class ChartSongClient {

    // The chart is the unfiltered song list, read 50 songs a page until it holds the count asked for.
    // Returns null when the first page fails; a later failure ends the chart where it is.
    public static ArrayList<SongInfo> fetchChart(int count) {
        // Stays null when count is zero or less, since the loop never runs.
        ArrayList<SongInfo> chart = null;
        for (int offset = 0; offset < count; offset += 50) {
            ArrayList<SongInfo> page = SongListLoader.fetchSongList("", offset);
            if (page == null) {
                break;
            }
            if (chart == null) {
                chart = new ArrayList<>();
            }
            chart.addAll(page);
            // A page shorter than 50 is the last one, so no further request is made.
            if (page.size() < 50) {
                break;
            }
        }
        // Example: count 120 reads offsets 0, 50 and 100; three full pages hold 150 songs, and the
        // 30 from index 120 on are removed.
        if (chart != null && chart.size() > count) {
            chart.subList(count, chart.size()).clear();
        }
        return chart;
    }
}
