/*
 * Opens the clear-history confirmation dialog on click by passing its held fragment to
 * SearchFragment.showClearDialog.
 */
package app.cynenor.songlist;

import android.view.View;

public class ClearHistoryButtonListener implements View.OnClickListener {
	public final SearchFragment fragment;

	public ClearHistoryButtonListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SearchFragment.showClearDialog(fragment);
	}
}
