/*
 * Robolectric tests of the first two tabs of the main pager. Song lists are seeded into the disk
 * cache with cache(), a fresh MainActivity is built with tab(), and settle waits for the load's
 * result and the end of the refresh spinner. pull sends a synthetic drag to start a refresh. One
 * test blocks the background handler with latches to check that shuffling the shown list leaves
 * the list written to the cache unchanged.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.Screens;
import com.cynenor.gomp3download.ui.MainActivity;
import com.lzx.starrysky.SongInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The New songs and Top tabs: the chart endpoints are hidden strings, so every fetch fails and
 * only a list the disk cache holds can be shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartTabsTest {

    /**
     * Builds count songs with ids "s0", "s1" and so on, and names "Song 0" and so on, then stores
     * the list under key with the lifetime argument 600.
     */
    static void cache(String key, int count) {
        ArrayList<SongInfo> songs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SongInfo song = new SongInfo();
            song.setSongId("s" + i);
            song.setSongName("Song " + i);
            songs.add(song);
        }
        c.a.a.s.ACache.get(App.appContext).put(key, songs, 600);
    }

    /**
     * Each call builds a new MainActivity; position 0 is cast to the New tab and 1 to the Top tab.
     */
    static androidx.fragment.app.Fragment tab(int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        return ((MainPagerFragment) activity.getTopFragment()).pager.getAdapter().getItem(position);
    }

    /** Waits for the load's result, then for the spinner it clears 100 ms later. */
    static void settle(SwipeRefreshLayout refresh, java.util.function.BooleanSupplier loaded) {
        Screens.waitFor("the list's result", loaded);
        // 150 ms covers the 100 ms spinner delay with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertFalse(refresh.isRefreshing());
    }

    static void pull(SwipeRefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        // A downward drag: down at y 20, moves to 120 and 400, then up, all at x 100.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {20, 120, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart and share the down time t, as one gesture needs.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void theNewTabShowsItsCachedListOnceWithNoAdHeader() {
        cache("newsongs", 6);
        NewSongsFragment tab = (NewSongsFragment) tab(0);
        // Waits until at least the six cached songs are present.
        settle(tab.swipeRefresh, () -> tab.songs.size() >= 6);

        // Six rows and no header in slot 2: no ad fills, and the promo card is behind the lyric gate.
        assertEquals(6, tab.songRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.emptyView.getVisibility());
        assertEquals(View.GONE, tab.progressBar.getVisibility());
        // The recycler's first child holds the rows; index 2 is the third song.
        ListView rows = (ListView) tab.songRecycler.getChildAt(0);
        View third = rows.getChildAt(2);
        assertEquals(tab.songs.get(2).songName, ((TextView) third.findViewById(R.id.title_song)).getText());

        // The row's more button opens the full song menu for that song.
        third.findViewById(R.id.menu).performClick();
        // The download item being visible shows that the full song menu opened.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_download).isVisible());
    }

    @Test
    public void aFailingFetchWithNoCacheShowsTheEmptyView() {
        // Nothing is cached, so the failed fetch leaves the list empty.
        NewSongsFragment tab = (NewSongsFragment) tab(0);
        settle(tab.swipeRefresh, () -> tab.emptyView.getVisibility() == View.VISIBLE);

        assertEquals(0, tab.songRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.progressBar.getVisibility());
    }

    static List<String> ids(List<SongInfo> songs) {
        List<String> ids = new ArrayList<>();
        for (SongInfo song : songs) {
            ids.add(song.songId);
        }
        return ids;
    }

    @Test
    public void theTopTabCachesItsFirstPageAsLoadedAndShowsItShuffled() throws Exception {
        cache("SongListFragment20", 20);
        // Snapshot of the cached order before the tab exists, for comparison after the shuffle.
        List<String> loaded = ids((List<SongInfo>) c.a.a.s.ACache.get(App.appContext).getAsObject("SongListFragment20"));
        // The background looper, where the page-0 write runs, is busy until the list is shown.
        CountDownLatch shown = new CountDownLatch(1);
        // Occupies the background looper until the list is shown, so the page-0 write can only run
        // after the shuffle; a write that shared the shown list would then store the shuffled
        // order.
        c.t.a.TaskRunner.getBackgroundHandler().post(() -> {
            try {
                // The five-second cap stops a broken test from hanging the looper.
                shown.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        SongListFragment2 tab = (SongListFragment2) tab(1);
        settle(tab.refreshLayout, () -> tab.songs.size() == 20);
        // Releases the looper so the queued write can run.
        shown.countDown();

        // The shuffle for the screen must not reach the list the write was given.
        CountDownLatch written = new CountDownLatch(1);
        // The looper runs tasks in order, so this one runs only after the write ahead of it has
        // finished.
        c.t.a.TaskRunner.getBackgroundHandler().post(written::countDown);
        assertTrue(written.await(5, TimeUnit.SECONDS));
        // The cache keeps the loaded order even though the screen shuffled it.
        assertEquals(loaded, ids((List<SongInfo>) c.a.a.s.ACache.get(App.appContext).getAsObject("SongListFragment20")));
        // Compared as sets: the same songs are shown, in any order.
        assertEquals(new HashSet<>(loaded), new HashSet<>(ids(tab.songs)));
    }

    @Test
    public void aFailingRefreshOfTheTopTabKeepsItsRows() {
        cache("SongListFragment20", 6);
        SongListFragment2 tab = (SongListFragment2) tab(1);
        settle(tab.refreshLayout, () -> tab.songs.size() == 6);
        assertEquals(6, tab.recyclerView.getAdapter().getItemCount());
        // No reload is queued after the first load.
        assertFalse(tab.reloadPending);

        // The next page's key is not cached and the chart fetch fails.
        pull(tab.refreshLayout);
        // The drag started a refresh.
        assertTrue(tab.refreshLayout.isRefreshing());
        settle(tab.refreshLayout, () -> tab.emptyView.getVisibility() == View.VISIBLE);
        // The six rows are kept after the failed refresh.
        assertEquals(6, tab.recyclerView.getAdapter().getItemCount());
    }
}
