/*
 * Loads the saved search history as a task and puts it into the fragment's history list.
 * doInBackground reads the rows from MusicStore. onSuccess replaces the contents of historyItems
 * in place, so the adapter built over that same list sees the new rows. The first time any rows
 * exist, onSuccess also adds the clear-history footer to the wrapper.
 */
package app.cynenor.songlist;

import android.view.View;

import app.media.ServerConfig;
import app.task.core.TaskCallback;

import b.w.MusicStore;

import java.util.ArrayList;

public class HistoryLoader extends TaskCallback {
	public final SearchFragment fragment;
	public final com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper adapter;
	public final View footerView;

	@Override
	public Object doInBackground() throws InterruptedException {
		return MusicStore.getSearchHistory();
	}

	@Override
	public void onSuccess(Object value) {
		ArrayList<ServerConfig> items = (ArrayList<ServerConfig>) value;
		// Stops once the host activity is finishing, so the views of a closing screen are not
		// touched.
		if(SearchFragment.getHostActivity(fragment).isFinishing()) {
			return;
		}

		// A null result leaves the current rows and footer as they are.
		if(items != null) {
			fragment.historyItems.clear();
			fragment.historyItems.addAll(items);

			// adds the footer once, keyed above the wrapper's footer view type base
			if(fragment.historyItems.size() > 0 && adapter.getFootersCount() == 0) {
				adapter.mFootViews.put(adapter.mFootViews.size() + 200000, footerView);
			}
			fragment.historyList.getAdapter().notifyDataSetChanged();
		}
	}

	public HistoryLoader(SearchFragment fragment, com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper adapter, View footerView) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.footerView = footerView;
	}
}
