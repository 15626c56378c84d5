/*
 * Song list source that fetches numbered pages from SongRequest, starting at page 1. After each
 * fetch it compares the entries covered so far with SongRequest.totalCount to decide whether
 * another page exists. page only advances when one does.
 */
package app.cynenor.songlist;

import android.util.Pair;

import com.lzx.starrysky.SongInfo;

import app.lyric.SongRequest;

import java.util.ArrayList;

public class PagedSongLoader extends SongListFragment {
	public int page = 1;
	/**
	 * volatile, so a value written during loadSongs is seen by other threads calling hasMorePages.
	 */
	public volatile boolean hasMore = false;

	@Override
	public void resetPage() {
		this.page = 1;
		hasMore = false;
	}

	@Override
	public boolean hasMorePages() {
		return hasMore;
	}

	@Override
	public Pair<Boolean, ArrayList<SongInfo>> loadSongs() {
		try {
			int currentPage = page;
			ArrayList<SongInfo> items = SongRequest.fetchSongs(page, keyword);
			// pages hold 50 entries
			if(page * 50 < SongRequest.totalCount) {
				hasMore = true;
				page++;
			} else {
				hasMore = false;
			}

			// currentPage holds the number before the increment, so the flag describes the page
			// just fetched.
			if(currentPage == 1) {
				return new Pair(true, items);
			}
			return new Pair(false, items);
		} catch(Throwable e) {
			try {
				e.getMessage();
			} catch(Throwable e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}
}
