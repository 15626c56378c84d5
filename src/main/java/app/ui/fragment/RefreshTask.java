package app.ui.fragment;

/**
 * Turns the pull-to-refresh spinner on only when isRefreshing() returns false.
 */
public class RefreshTask implements Runnable {

	public final NewSongsFragment parent;
	
	public RefreshTask(NewSongsFragment parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// Display the loading while waiting
		if (!parent.swipeRefresh.isRefreshing()) {
			parent.swipeRefresh.setRefreshing(true);
		}
	}
}
