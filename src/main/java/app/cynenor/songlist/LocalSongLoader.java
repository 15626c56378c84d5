/*
 * Song list source that asks SongQuery first and falls back to a local SongRepository search when
 * that returns null. Paging state is the static SongRepository.nextPage: resetPage clears it, and
 * hasMorePages reports whether it is set.
 */
package app.cynenor.songlist;

import android.util.Pair;

import com.lzx.starrysky.SongInfo;

import app.lyric.SongQuery;
import app.lyric.SongRepository;

import java.util.ArrayList;

public class LocalSongLoader extends SongListFragment {
	@Override
	public void resetPage() {
		SongRepository.nextPage = null;
	}

	@Override
	public boolean hasMorePages() {
		return SongRepository.nextPage != null;
	}

	@Override
	public Pair<Boolean, ArrayList<SongInfo>> loadSongs() {
		try {
			// Read before querying; it becomes the first element of the returned Pair, which marks
			// a first page.
			boolean isFirstPage = SongRepository.nextPage == null;

			ArrayList<SongInfo> remote = SongQuery.querySongs(keyword);
			if(remote == null) {
				ArrayList<SongInfo> localItems = SongRepository.searchSongs(keyword);
				if(isFirstPage) {
					return new Pair(true, localItems);
				}
				return new Pair(false, localItems);
			} else {
				return new Pair(true, remote);
			}
		} catch(Throwable e) {
			e.printStackTrace();
		}

		// Any exception yields null instead of a Pair.
		return null;
	}
}
