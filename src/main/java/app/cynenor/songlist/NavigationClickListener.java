/*
 * Toolbar back handler that hides the keyboard and drops search focus before popping the search
 * fragment.
 */
package app.cynenor.songlist;

import android.view.View;

public class NavigationClickListener implements View.OnClickListener {
	public final SearchFragment fragment;

	public NavigationClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.clearSearchFocus();
		fragment.pop();
	}
}
