/*
 * Song list source that searches through the NewPipe extractor on CommonUtils.findService(0) and
 * turns each result into a SongInfo. The first call, with no paging token, uses
 * SearchInfo.getInfo. Later calls pass the stored Page to SearchInfo.getMoreItems. Each response's
 * next page replaces the token, so hasMorePages follows what the service last returned. resetPage
 * drops the token so the next load starts a new search.
 */
package app.cynenor.songlist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.ads.StringDecryptor;
import app.ads2.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class RemoteSearchLoader extends SongListFragment {
	/**
	 * Static, so one filter list is shared by every instance and read by each loadSongs call.
	 */
	public static final ArrayList<String> contentFilters = new ArrayList<>(1);
	/**
	 * Null before the first load and after resetPage; that state selects the first-page request.
	 */
	public Page pagingToken;

	@Override
	public Pair<Boolean, ArrayList<SongInfo>> loadSongs() {
		try {
			ArrayList<SongInfo> songs = new ArrayList<>();
			List<InfoItem> items;
			boolean isFirstPage = false;
			if(pagingToken == null) {
				isFirstPage = true;

				// The query handler is rebuilt from the keyword and the shared content filters on
				// every call.
				ListInfo resp = SearchInfo.getInfo(CommonUtils.findService(0), CommonUtils.findService(0).getSearchQHFactory().fromQuery(keyword, contentFilters, ""));
				pagingToken = resp.getNextPage();
				items = resp.getRelatedItems();
			} else {
				ListExtractor.InfoItemsPage resp = SearchInfo.getMoreItems(CommonUtils.findService(0), CommonUtils.findService(0).getSearchQHFactory().fromQuery(keyword, contentFilters, ""), pagingToken);
				pagingToken = resp.nextPage;
				items = resp.itemsList;
			}

			// A null item list still returns a Pair holding an empty song list.
			if(items != null) {
				for(InfoItem item : items) {
					SongInfo info = new SongInfo();
					info.setType(StringDecryptor.decrypt(""));
					// Each item is cast to StreamInfoItem; any other kind throws, and the catch
					// below turns the whole page into null.
					StreamInfoItem streamItem = (StreamInfoItem) item;
					info.setSongId(streamItem.getUrl());
					info.setArtist(streamItem.getUploaderName());
					info.setSongName(streamItem.getName());
					info.setSongCover(streamItem.getThumbnailUrl());
					info.setSourceUrl(item.getUrl());
					songs.add(info);
				}
			}

			// true marks results of a new search, false a following page.
			if(isFirstPage) {
				return new Pair(true, songs);
			}
			return new Pair(false, songs);
		} catch(Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void resetPage() {
		pagingToken = null;
	}

	@Override
	public boolean hasMorePages() {
		return pagingToken != null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Cleared first, so creating the view again still leaves exactly one filter in the shared
		// list.
		contentFilters.clear();
		contentFilters.add(StringDecryptor.decrypt(""));
	}
}
