/*
 * Robolectric tests of the search screen opened over MainActivity. They submit queries through the
 * SearchView, then read the stored history from the content provider and check the history list,
 * the result fragment and the back navigation. Background work is awaited with Screens.waitFor,
 * and the main looper is drained with Screens.idle. One test starts a local HTTP server and points
 * SongQuery at it to check the request the result list sends.
 */
package app.cynenor.songlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.db.HistoryTable;
import app.lyric.SongQuery;
import app.media.ServerConfig;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.Screens;
import com.cynenor.gomp3download.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The search screen over the main pager: history, submit, back, and the shuffled result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Created on the first openSearch and reused, so a second openSearch in the same test opens
     * search again in the same activity.
     */
    MainActivity activity;

    // Robolectric's activity reports no current focus, so AppUtils.hideKeyboard returns before it asks
    // for the input service by its hidden name (on a device that service is null there).

    @Test
    public void submittedQueriesAreRecordedOnceAndListedNewestFirst() {
        SearchFragment search = openSearch();
        submit(search, "alpha", Arrays.asList("alpha"));
        // The newer query comes first in the stored history.
        submit(search, "beta", Arrays.asList("beta", "alpha"));
        // a query already there gets a new time instead of a second row
        submit(search, "alpha", Arrays.asList("alpha", "beta"));
        // The submitted query is handed to the result fragment as its keyword.
        assertEquals("alpha", search.songListFragment.keyword);
        // The history list is hidden while results show.
        assertEquals(View.GONE, search.historyList.getVisibility());

        activity.onBackPressed();
        Screens.idle();
        // Back pops the search fragment off the activity's stack.
        assertFalse(activity.getTopFragment() instanceof SearchFragment);
        search = openSearch();
        // Reopening shows both names, with the re-submitted alpha now newest.
        ListView rows = showHistory(search, 2);
        assertEquals("alpha", rowText(rows, 0));
        assertEquals("beta", rowText(rows, 1));
        // The row after the names is the clear-history row.
        assertEquals(activity.getString(R.string.clear_history), ((TextView) rows.getChildAt(2)).getText().toString());
    }

    @Test
    public void tappingAHistoryRowSearchesItAgain() {
        // Times 1000 and 2000 put "newer" first, so row 1 is "older".
        addHistory("older", 1000);
        addHistory("newer", 2000);
        SearchFragment search = openSearch();
        showHistory(search, 2).getChildAt(1).performClick();
        // The tap re-submits the name, which gives it a new time and moves it to the top.
        Screens.waitFor("older moved to the top", () -> history().equals(Arrays.asList("older", "newer")));
        assertEquals("older", search.searchView.getQuery().toString());
        assertEquals("older", search.songListFragment.keyword);
        assertEquals(View.GONE, search.historyList.getVisibility());
    }

    @Test
    public void deletingOneNameThenClearingAll() {
        addHistory("one", 1000);
        addHistory("two", 2000);
        SearchFragment search = openSearch();
        // Deletes row 1, the older name "one", by its delete icon.
        showHistory(search, 2).getChildAt(1).findViewById(R.id.history_delete).performClick();
        Screens.waitFor("one deleted", () -> history().equals(Arrays.asList("two")));
        ListView rows = showHistory(search, 1);
        assertEquals("two", rowText(rows, 0));
        // With one name left, the list stays visible.
        assertEquals(View.VISIBLE, search.historyList.getVisibility());

        // With one name, child 1 is the clear-history row; the tap opens a confirm dialog.
        rows.getChildAt(1).performClick();
        Screens.idle();
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Screens.waitFor("history cleared", () -> history().isEmpty());
        assertEquals(View.GONE, search.historyList.getVisibility());
        assertTrue(search.historyItems.isEmpty());
    }

    @Test
    public void deletingTheLastNameHidesTheList() throws InterruptedException {
        addHistory("only", 1000);
        SearchFragment search = openSearch();
        // the history event arrives on a background thread; hiding the list there would fail that thread
        List<Throwable> crashes = new ArrayList<>();
        // The previous handler is kept and put back in finally, so other tests run with the normal
        // handler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            showHistory(search, 1).getChildAt(0).findViewById(R.id.history_delete).performClick();
            Screens.waitFor("list hidden", () -> search.historyList.getVisibility() == View.GONE);
            // Gives the background thread time to finish past the visibility change, so a late
            // crash still lands in the list.
            Thread.sleep(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // Comparing with an empty list prints any caught throwables in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertTrue(history().isEmpty());
    }

    @Test
    public void toolbarBackLeavesSearch() {
        SearchFragment search = openSearch();
        android.widget.Toolbar toolbar = search.getView().findViewById(R.id.search_toolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Screens.idle();
        assertFalse(activity.getTopFragment() instanceof SearchFragment);
    }

    @Test
    public void aSearchWhoseRequestFailsShowsTheEmptyMessage() {
        SearchFragment search = openSearch();
        // No server is set up for this query, so the request fails; the second argument submits
        // it.
        search.searchView.setQuery("nothing", true);
        TextView message = search.songListFragment.loadingView.messageView;
        Screens.waitFor("empty message", () -> message.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.song_list_empty), message.getText().toString());
    }

    @Test
    public void theShuffledListReadsAPageFromTheQueryServer() throws Exception {
        StringBuilder received = new StringBuilder();
        // Port 0 lets the system choose a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on a server thread while the test reads received, so both sides
            // lock it.
            synchronized (received) {
                // Records the method, the Content-Type and the body as one string, for example
                // "POST multipart/form-data; boundary=… …hello…".
                received.append(exchange.getRequestMethod()).append(' ')
                        .append(exchange.getRequestHeaders().getFirst("Content-Type")).append(' ')
                        .append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // SongQuery's page: every JSON key is a hidden string, so each is ""
            byte[] page = "{\"\":[{\"\":101},{\"\":102}]}".getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the client knows when the page ends.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // Points SongQuery at the local server for this test only.
        SongQuery.queryUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/query";
        try {
            SearchFragment search = openSearch();
            search.searchView.setQuery("hello", true);
            SongListFragment list = search.songListFragment;
            Screens.waitFor("page loaded", () -> list.loadingView.progressBar.getVisibility() == View.GONE);
            synchronized (received) {
                // The multipart Content-Type also carries a boundary, so only its start is
                // compared.
                assertTrue(received.toString(), received.toString().startsWith("POST multipart/form-data"));
                assertTrue(received.toString(), received.toString().contains("hello"));
            }
            // A page came back, so no empty message. Its rows are all dropped by the list's keyword filter
            // (hidden strings: "".split("") gives [""]), and this loader never has a next page.
            assertEquals(View.GONE, list.loadingView.messageView.getVisibility());
            assertFalse(list.hasMorePages());
            assertNull(list.pagination);
        } finally {
            // Reset in finally, so later tests do not reach a stopped server.
            SongQuery.queryUrl = "";
            server.stop(0);
        }
    }

    SearchFragment openSearch() {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // A fake menu item for the search action opens the search fragment, just as a tap on the
        // toolbar item would.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        Screens.idle();
        return (SearchFragment) activity.getTopFragment();
    }

    static void submit(SearchFragment search, String query, List<String> expected) {
        search.searchView.setQuery(query, true);
        Screens.waitFor("history " + expected, () -> history().equals(expected));
        // Advances the clock one second, so the next query's time is later; otherwise two queries
        // could get equal times and the order could not be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next query gets a later time
    }

    static ListView showHistory(SearchFragment search, int names) {
        // Waits until the fragment holds the expected number of names, then idles so the list lays
        // out its rows.
        Screens.waitFor(names + " history rows", () -> search.historyItems.size() == names);
        Screens.idle();
        // The history container's first child is the ListView whose rows are read.
        return (ListView) search.historyList.getChildAt(0);
    }

    static String rowText(ListView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.history_text)).getText().toString();
    }

    static void addHistory(String name, long time) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("time", time);
        // Inserted straight through the content provider, so the test controls the times.
        App.appContext.getContentResolver().insert(HistoryTable.CONTENT_URI, values);
    }

    static List<String> history() {
        List<String> names = new ArrayList<>();
        // The stored history as ServerConfig items; value holds each name.
        for (ServerConfig item : b.w.MusicStore.getSearchHistory()) {
            names.add(item.value);
        }
        return names;
    }
}
