/*
 * Turns on the owning fragment's swipe-refresh spinner; SongLoadTask posts it when a load starts.
 */
package app.ui.fragment;

public class RefreshRunnable implements Runnable {
    public final SongListFragment2.SongLoadTask loader;
    public RefreshRunnable(SongListFragment2.SongLoadTask task) {
        loader = task;
    }
    @Override
    public void run() {
        loader.owner.refreshLayout.setRefreshing(true);
    }
}
