/*
 * Fetches the keyword list from SongListLoader in blocks of 50 by offset, drops entries whose name
 * or artist matches fixed strings, and shuffles each block. If the primary source returns nothing,
 * one shuffled SongQuery result is returned instead and paging stops. The offset decides whether a
 * result counts as a first page, and resetPage sets it back to 0.
 */
package app.cynenor.songlist;

import android.util.Pair;

import app.ads.StringDecryptor;
import app.lyric.SongListLoader;
import app.lyric.SongQuery;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ShuffledSongListFragment extends SongListFragment {

    public int offset = 0;
    public volatile boolean hasMore = false;

    public ShuffledSongListFragment() {

    }

    public Pair<Boolean,ArrayList<SongInfo>> loadSongs() {
        try {
            boolean firstPage = offset == 0;
            ArrayList<SongInfo> newSongs = new ArrayList<>();
            List<SongInfo> newItems = SongListLoader.fetchSongList(keyword, offset);
            // A null or empty primary result sends the load to the fallback branch.
            if (null != newItems && newItems.size() > 0) {
                // A full page means more pages, however many rows the filter drops.
                int pageSize = newItems.size();
                // Filter some stuffs
                Iterator<SongInfo> it = newItems.iterator();
                while (it.hasNext()) {
                    SongInfo songInfo = it.next();
                    // Name and artist are lowercased before the match, so the checks ignore case
                    // in the data.
                    if (songInfo.songName.toLowerCase().contains(StringDecryptor.decrypt(""))
                            || songInfo.artist.toLowerCase().contains(StringDecryptor.decrypt(""))
                            || songInfo.songName.toLowerCase().contains(StringDecryptor.decrypt(""))
                            || songInfo.artist.toLowerCase().contains(StringDecryptor.decrypt(""))) {
                        it.remove();
                        continue;
                    }
                }

                // Shuffling happens after filtering, so only the kept songs are reordered, and
                // only within this block.
                Collections.shuffle(newItems);

                newSongs.addAll(newItems);
                // The offset always moves by 50 here. A short block stops paging anyway, because
                // hasMore becomes false below.
                offset += 50;

                // For example, a block of 50 with 8 rows filtered out still counts as full, while
                // a block of 37 ends paging.
                if (pageSize == 50) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                // Load from fallback source
                List<SongInfo> items =  SongQuery.querySongs(keyword);
                if (null != items && items.size() > 0) {

                    Collections.shuffle(items);

                    newSongs.addAll(items);
                }
                // The fallback leaves the offset unchanged and is never paged, so a request at
                // offset 0 returns it as a first page.
                hasMore = false;
            }

            if (firstPage) {
                return new Pair<>(true, newSongs);
            } else {
                return new Pair<>(false, newSongs);
            }
        } catch (Throwable e) { e.printStackTrace(); }
        return null;
    }

    public void resetPage() {
        offset = 0;
        hasMore = false;
    }

    public boolean hasMorePages() {
        return hasMore;
    }
}
