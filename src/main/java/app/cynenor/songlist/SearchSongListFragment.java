/*
 * Hands the whole keyword search to HtmlSongSearcher, which returns the first-page flag and the
 * songs itself. This fragment keeps no paging state: resetPage does nothing and hasMorePages is
 * always false.
 */
package app.cynenor.songlist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import app.lyric.HtmlSongSearcher;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class SearchSongListFragment extends SongListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears the searcher's static page token each time a view is built, so a token left by an
        // earlier view is not reused.
        HtmlSongSearcher.prevPageToken = "";
    }

    public SearchSongListFragment() {

    }

    public void resetPage() {

    }

    public boolean hasMorePages() {
        return false;
    }

    /**
     * Unlike the other loaders, this one has no try block here, so any exception from the searcher
     * reaches the background task.
     */
    public Pair<Boolean,ArrayList<SongInfo>> loadSongs() {
        return HtmlSongSearcher.searchSongs(keyword);
    }
}
