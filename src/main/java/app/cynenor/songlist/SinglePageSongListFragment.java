/*
 * Loads one SongQuery result for the keyword and always reports it as a first page, so it replaces
 * the list. Paging is never offered.
 */
package app.cynenor.songlist;

import android.util.Pair;

import app.lyric.SongQuery;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class SinglePageSongListFragment extends SongListFragment {

    public SinglePageSongListFragment() {

    }

    public void resetPage() {}

    public boolean hasMorePages() {
        return false;
    }

    public Pair<Boolean,ArrayList<SongInfo>> loadSongs() {
        try {
            ArrayList<SongInfo> items = SongQuery.querySongs(keyword);
            return new Pair<Boolean, ArrayList<SongInfo>>(true, items);
        } catch (Throwable e) { e.printStackTrace(); }
        // Errors are printed and give null, which the base class shows as an empty list.
        return null;
    }
}
