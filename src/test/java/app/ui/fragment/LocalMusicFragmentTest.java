/*
 * Robolectric tests of downloads and the Local tab. A loopback HTTP server serves a complete file
 * and a stalling one. setUp opens MainActivity on its Local page and finds the LocalMusicFragment.
 * Tests start downloads through the song menu, wait on the provider tables, the files and the list
 * rows, and act on rows through their popup menus. tearDown releases the stalled handler and then
 * stops the activity and the server.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DownloadedTable;
import app.db.DownloadingTable;
import app.media.AppUtils;

import com.lzx.starrysky.StarrySky;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.Screens;
import com.cynenor.gomp3download.ui.MainActivity;
import com.lzx.starrysky.SongInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/** Downloads and the Local tab, started from MainActivity on its Local page. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicFragmentTest {
    /**
     * 40000 zero bytes, enough for visible progress part-way through a download.
     */
    static final byte[] SONG = new byte[40000];

    HttpServer server;
    /**
     * Holds the slow handler open until tearDown counts it down.
     */
    final CountDownLatch release = new CountDownLatch(1);
    ActivityController<MainActivity> controller;
    MainActivity activity;
    LocalMusicFragment local;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/song.mp3", exchange -> {
            exchange.sendResponseHeaders(200, SONG.length);
            // Closing the stream ends the exchange once the whole body is sent.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(SONG);
            }
        });
        // Sends half of the file and, after a pause, one byte more; then waits for the test's end.
        server.createContext("/slow.mp3", exchange -> {
            // Announces the full length but sends only 20000 bytes, waits, then one byte more, so
            // the download stays running and never completes.
            exchange.sendResponseHeaders(200, SONG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(SONG, 0, SONG.length / 2);
                out.flush();
                Thread.sleep(600);
                out.write(0);
                out.flush();
                // Blocks until the test ends; a client that disconnects first lands in the catch.
                release.await();
            } catch (Exception closed) {
                // The client went away.
            }
        });
        // A pool runs each exchange on its own thread, so the blocked slow handler cannot hold up
        // /song.mp3.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Screens.idle();
        // Bottom-nav item 4 opens the Local page.
        activity.bottomNav.getBottomNavigationItemView(4).performClick();
        Screens.idle();
        // Looks through the children of the first fragment for the Local page.
        for (android.app.Fragment page : activity.getFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (page instanceof LocalMusicFragment) {
                local = (LocalMusicFragment) page;
            }
        }
    }

    @After
    public void tearDown() {
        // Released first so the slow handler's thread can return; stop(0) does not wait for
        // exchanges.
        release.countDown();
        controller.pause().stop().destroy();
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    SongInfo song(String id, String title, String path) {
        SongInfo song = new SongInfo();
        song.setSongId(id);
        song.setSongName(title);
        song.setDownloadUrl(url(path));
        return song;
    }

    /** Opens the song's menu as a song list does and picks an item. */
    void pickFromSongMenu(SongInfo song, int item) {
        // Shows the menu anchored to the Local list, as a song row would.
        AppUtils.showFullSongMenu(activity, local.recyclerView, song);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    int count(android.net.Uri uri) {
        // The cursor is closed when the count has been read.
        try (Cursor cursor = App.appContext.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    ListView rows() {
        return (ListView) local.recyclerView.getChildAt(0);
    }

    /**
     * Returns the first laid-out row whose title matches, looking in title_song and falling back
     * to title; it returns null if no row matches.
     */
    View row(String title) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            TextView text = row.findViewById(R.id.title_song);
            if (text == null) {
                text = row.findViewById(R.id.title);
            }
            if (text != null && title.contentEquals(text.getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void downloadEndsAsFileAndRowListedWithBadge() {
        TextView empty = activity.findViewById(R.id.text_empty);
        // The Local list starts out empty.
        Screens.waitFor("empty list", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(AppUtils.getStorageDir().getPath(),
                ((TextView) activity.findViewById(R.id.storage_path)).getText().toString());

        pickFromSongMenu(song("7", "First Song", "/song.mp3"), R.id.menu_download);

        File file = new File(AppUtils.getStorageDir(), "First Song.mp3");
        // A row with title_song stands for the finished song rather than its download entry.
        Screens.waitFor("the song listed", () -> row("First Song") != null
                && row("First Song").findViewById(R.id.title_song) != null);
        // The whole body, 40000 bytes, reached the file.
        assertEquals(SONG.length, file.length());
        // The entry has moved from the downloading table to the downloaded one.
        assertEquals(0, count(DownloadingTable.CONTENT_URI));
        assertEquals(1, count(DownloadedTable.CONTENT_URI));
        assertEquals(View.GONE, empty.getVisibility());
        Screens.waitFor("badge", () -> activity.badge != null);
        TextView badge = (TextView) activity.badge;
        // The badge counts one new download.
        assertEquals("1", badge.getText().toString());

        // The row plays the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        row("First Song").performClick();
        Screens.waitFor("playing", () -> StarrySky.with().isPlaying());
        assertEquals(file.getPath(), StarrySky.with().getNowPlayingSongInfo().songUrl);

        // Coming back to the Local page clears the badge.
        activity.bottomNav.getBottomNavigationItemView(3).performClick();
        Screens.idle();
        activity.bottomNav.getBottomNavigationItemView(4).performClick();
        Screens.idle();
        assertNull(activity.badge);
        // The old badge view is hidden as well as released.
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** Presses the confirm dialog's OK. */
    void confirm() {
        Screens.idle();
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    void pickFromRowMenu(String title, int menu, int item) {
        row(title).findViewById(menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    TextView text(String title, int id) {
        View row = row(title);
        return row == null ? null : (TextView) row.findViewById(id);
    }

    /** A download row shows its speed only while bytes come in. */
    boolean running(String title) {
        // The speed view is visible only while the download is running.
        return text(title, R.id.speed) != null && text(title, R.id.speed).getVisibility() == View.VISIBLE;
    }

    @Test
    public void downloadRowPausesRetriesAndCancels() {
        pickFromSongMenu(song("8", "Slow Song", "/slow.mp3"), R.id.menu_download);
        File file = new File(AppUtils.getStorageDir(), "Slow Song.mp3");
        File temp = new File(file.getPath() + ".temp");
        Screens.waitFor("progress", () -> running("Slow Song"));
        // Half the file has arrived, so the percentage has moved past 0%.
        assertFalse("0%".contentEquals(text("Slow Song", R.id.percentage).getText()));
        // Download again while it runs: still one row.
        pickFromSongMenu(song("8", "Slow Song", "/slow.mp3"), R.id.menu_download);
        Screens.idle();
        assertEquals(1, count(DownloadingTable.CONTENT_URI));

        pickFromRowMenu("Slow Song", R.id.download_menu, R.id.action_pause);
        // The paused status text is the string R.string.status_conversion_failed.
        String paused = activity.getString(R.string.status_conversion_failed);
        Screens.waitFor("paused", () -> paused.contentEquals(text("Slow Song", R.id.status).getText()));
        pickFromRowMenu("Slow Song", R.id.download_menu, R.id.action_retry);
        Screens.waitFor("running again", () -> running("Slow Song"));

        pickFromRowMenu("Slow Song", R.id.download_menu, R.id.action_cancel);
        confirm();
        // Cancel removes the table row, the .temp file and the list row.
        Screens.waitFor("row and files gone", () -> count(DownloadingTable.CONTENT_URI) == 0
                && !temp.exists() && row("Slow Song") == null);
        // The final file was never created.
        assertFalse(file.exists());
        assertEquals(0, count(DownloadedTable.CONTENT_URI));
    }

    @Test
    public void deletingADownloadedSongRemovesOnlyItsRowAndFile() {
        // Both songs download the same server file under different names.
        pickFromSongMenu(song("1", "Keep", "/song.mp3"), R.id.menu_download);
        pickFromSongMenu(song("2", "Drop", "/song.mp3"), R.id.menu_download);
        File keep = new File(AppUtils.getStorageDir(), "Keep.mp3");
        File drop = new File(AppUtils.getStorageDir(), "Drop.mp3");
        Screens.waitFor("both listed", () -> text("Keep", R.id.title_song) != null
                && text("Drop", R.id.title_song) != null);

        // Deletes from the finished row's own menu and confirms in the dialog.
        pickFromRowMenu("Drop", R.id.menu, R.id.menu_delete);
        confirm();
        Screens.waitFor("Drop gone", () -> row("Drop") == null);
        assertFalse(drop.exists());
        assertTrue(keep.exists());
        // Only Keep's row remains in the downloaded table.
        assertEquals(1, count(DownloadedTable.CONTENT_URI));
        assertTrue(text("Keep", R.id.title_song) != null);
    }
}
