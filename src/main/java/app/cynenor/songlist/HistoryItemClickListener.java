/*
 * Replays a past search when a history row is tapped, using the ServerConfig stored as the row's
 * view tag.
 */
package app.cynenor.songlist;

import android.view.View;

import app.media.ServerConfig;

public class HistoryItemClickListener implements View.OnClickListener {
	public final SearchFragment fragment;

	public HistoryItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final ServerConfig config = (ServerConfig) v.getTag();
		if(fragment.searchView != null) {
			// Passing true submits the query as well, which reaches
			// SearchFragment.onQueryTextSubmit.
			fragment.searchView.setQuery(config.value, true);
		}
	}
}
