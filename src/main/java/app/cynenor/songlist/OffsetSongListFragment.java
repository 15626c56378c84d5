/*
 * Loads the list for the current keyword from SongListLoader using an item offset instead of a
 * page number. The offset starts at 0, moves on by 50 after each full page and goes back to 0 in
 * resetPage. An offset of 0 marks the result as a first page.
 */
package app.cynenor.songlist;

import android.util.Pair;

import app.lyric.SongListLoader;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class OffsetSongListFragment extends SongListFragment {

    public int offset = 0;
    public boolean hasMore = false;

    public OffsetSongListFragment() {

    }

    public void resetPage() {
        offset = 0;
        hasMore = false;
    }

    public boolean hasMorePages() {
        return hasMore;
    }

    @Override
    public Pair<Boolean,ArrayList<SongInfo>> loadSongs() {
        try {
            boolean firstPage = offset == 0;
            ArrayList<SongInfo> list = SongListLoader.fetchSongList(keyword, offset);
            // Only a page of exactly 50 items keeps paging open. For example, offsets 0 and 50
            // returning 50 each lead to offset 100; a page of 30 then sets hasMore to false.
            if (null != list && list.size() == 50) {
                offset += 50;
                hasMore = true;
            } else {
                hasMore = false;
            }

            if (firstPage) {
                return new Pair<>(true, list);
            } else {
                return new Pair<>(false, list);
            }
        } catch (Throwable e) { e.printStackTrace(); }
        return null;
    }
}
