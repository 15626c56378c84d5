/*
 * Loads keyword search results for the parent list screen one numbered page at a time, 40 results
 * to a page. loadSongs advances the page counter only after a full page, and hasMorePages reports
 * whether it did. resetPage must run before a new query so that its first request is page 1 and
 * the base class treats it as a first page.
 */
package app.cynenor.songlist;

import android.util.Pair;

import app.lyric.SongSearch;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class ChartSongListFragment extends SongListFragment {

    public int pageNumber = 1;
    public boolean hasMore = false;

    public ChartSongListFragment() {

    }

    public void resetPage() {
        pageNumber = 1;
        hasMore = false;
    }

    public boolean hasMorePages() {
        return hasMore;
    }

    public Pair<Boolean,ArrayList<SongInfo>> loadSongs() {
        try {
            boolean firstPage = pageNumber == 1;
            ArrayList<SongInfo> newSongs = SongSearch.searchSongs(keyword, pageNumber);
            // Exactly 40 results means a full page. For example, 40 results on page 1 move the
            // counter to 2, while 12 results, none or null leave it at 1 and end paging.
            if (null != newSongs && newSongs.size() == 40) {
                pageNumber++;
                hasMore = true;
            } else {
                hasMore = false;
            }

            // The flag tells the base class whether to replace the list or append to it.
            if (firstPage) {
                return new Pair<>(true, newSongs);
            } else {
                return new Pair<>(false, newSongs);
            }
        } catch (Throwable e) { e.printStackTrace(); }
        return null;
    }
}
