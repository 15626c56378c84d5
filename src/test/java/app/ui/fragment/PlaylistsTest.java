/*
 * Drives the Playlists tab of MainActivity under Robolectric by clicking rows, popup menus and
 * dialogs, then reads back list rows, toasts and player state. Each test builds a fresh
 * MainActivity, selects bottom navigation item 3, and takes the fragment from the pager adapter so
 * its recyclerView and items can be read directly. Rows are read through the ListView that the
 * helpers find as the RecyclerView's first child. Row 0 is the create card, so the first playlist
 * appears at row 1 while it sits at items index 0. Work that finishes off the main thread is
 * awaited with Screens.waitFor rather than a fixed sleep.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DownloadedTable;
import app.media.AppUtils;

import java.io.File;
import java.io.FileOutputStream;

import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.Screens;
import com.cynenor.gomp3download.ui.MainActivity;
import com.lzx.starrysky.SongInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The Playlists tab: create, fill, open, empty, play and delete a playlist as the user does. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    /**
     * Kept so close() can step the activity through pause, stop and destroy after every test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PlaylistFragment playlists;

    @Before
    public void openPlaylistsTab() {
        // setup() runs create, start and resume. The idle that follows runs posted fragment work
        // before the bottom navigation is touched.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Screens.idle();
        // The second idle lets the pager switch to page 3 before the fragment is read from its
        // adapter.
        activity.bottomNav.getBottomNavigationItemView(3).performClick();
        Screens.idle();
        playlists = (PlaylistFragment) ((MainPagerFragment) activity.getTopFragment()).pager.getAdapter().getItem(3);
    }

    @After
    public void close() {
        // Idling after destroy runs whatever the teardown posted, before the next test builds a
        // new activity.
        controller.pause().stop().destroy();
        Screens.idle();
    }

    @Test
    public void createsAPlaylistAndRefusesItsNameTwice() {
        // With no playlists, the list holds only the create card.
        assertEquals(1, rows(playlists.recyclerView).getCount());

        Dialog dialog = openCreateDialog();
        View ok = dialog.findViewById(android.R.id.button1);
        // The OK button starts disabled while the name field is empty.
        assertFalse("empty name refused", ok.isEnabled());
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(" Road ");
        // The name was typed with spaces around it, and the assertion below expects "Road"
        // trimmed.
        ok.performClick();
        // Creation completes asynchronously, so the test polls until a second row appears.
        Screens.waitFor("playlist row", () -> rows(playlists.recyclerView).getCount() == 2);
        assertEquals("Road", playlists.items.get(0).name);
        assertEquals(text(R.string.playlist_created), ShadowToast.getTextOfLatestToast());
        // The new playlist starts with a count of zero songs.
        assertEquals("0 " + text(R.string.songs_suffix), rowText(playlists.recyclerView, 1, R.id.item_second_line));

        // The same name without spaces must still be refused with the exists toast, and items must
        // stay at one entry.
        dialog = openCreateDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Road");
        dialog.findViewById(android.R.id.button1).performClick();
        Screens.waitFor("refusal", () -> text(R.string.error_playlist_exists).equals(ShadowToast.getTextOfLatestToast()));
        // This idle lets any posted list update land before the size is checked, so a late
        // duplicate would be caught.
        Screens.idle();
        assertEquals(1, playlists.items.size());
    }

    @Test
    public void aSongAddedFromItsMenuIsCountedShownPlayedAndRemoved() throws Exception {
        createPlaylist("Road");
        SongInfo song = song("s1", "First song");
        // A 4x4 PNG in the cache directory serves as the song's cover; its width of 4 is how the
        // row image is recognised later.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        song.setSongCover(cover.getPath());

        // The full song menu is anchored on a throwaway view, and clickMenu then drives the popup
        // it shows.
        AppUtils.showFullSongMenu(activity, new View(activity), song);
        clickMenu(R.id.menu_playlist);
        // The picker lists the new-playlist entry at position 0 and then one entry per playlist,
        // so with only "Road" it has 2 entries and position 1 is Road.
        ListView picker = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        assertEquals(2, picker.getAdapter().getCount());
        assertEquals(text(R.string.playlist_new), picker.getAdapter().getItem(0).toString());
        shadowOf(picker).performItemClick(1);
        // Adding the song raises the row's second line from "0 " to "1 " plus the songs suffix.
        Screens.waitFor("song count", () -> ("1 " + text(R.string.songs_suffix)).equals(rowText(playlists.recyclerView, 1, R.id.item_second_line)));
        ImageView coverView = rows(playlists.recyclerView).getChildAt(1).findViewById(R.id.item_image);
        // The row image must end up holding the 4-pixel-wide cover bitmap.
        Screens.waitFor("first cover", () -> coverView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) coverView.getDrawable()).getBitmap().getWidth() == 4);

        // Play all from the row menu must queue s1 first, and the player must then report it as
        // the song now playing.
        rows(playlists.recyclerView).getChildAt(1).findViewById(R.id.menu).performClick();
        clickMenu(R.id.menu_play_all);
        assertEquals("s1", com.lzx.starrysky.StarrySky.with().getPlayList().get(0).songId);
        Screens.waitFor("the player takes the song", () -> "s1".equals(com.lzx.starrysky.StarrySky.with().getNowPlayingSongId()));

        // Clicking the row itself puts SongListFragment on top, with the playlist name as its
        // toolbar title.
        rows(playlists.recyclerView).getChildAt(1).performClick();
        Screens.idle();
        SongListFragment songList = (SongListFragment) activity.getTopFragment();
        Screens.waitFor("playlist songs", () -> rows(songList.songRecycler).getCount() == 1);
        assertEquals("First song", rowText(songList.songRecycler, 0, R.id.title));
        assertEquals("Road", ((android.widget.Toolbar) ((View) songList.songRecycler.getParent()).findViewById(R.id.toolbar)).getTitle().toString());

        // Inside a playlist the song menu hides its add-to-playlist item, and menu_remove_favorite
        // takes the song out of this playlist.
        rows(songList.songRecycler).getChildAt(0).findViewById(R.id.menu).performClick();
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_playlist).isVisible());
        clickMenu(R.id.menu_remove_favorite);
        Screens.waitFor("song removed", () -> rows(songList.songRecycler).getCount() == 0);
        // Back returns to the Playlists tab, whose count must refresh to zero.
        activity.onBackPressedSupport();
        Screens.waitFor("count refreshed", () -> ("0 " + text(R.string.songs_suffix)).equals(rowText(playlists.recyclerView, 1, R.id.item_second_line)));
    }

    @Test
    public void aNewPlaylistFromThePickerTakesADownloadedSongAndIsDeletedWithIt() {
        // The song goes straight into the downloaded table through the content resolver, so the
        // Local tab, item 4, lists it.
        ContentValues values = new ContentValues();
        values.put("id", "s2");
        values.put("title", "Second song");
        values.put("path", new File(activity.getCacheDir(), "s2.mp3").getPath());
        values.put("new", 1);
        activity.getContentResolver().insert(DownloadedTable.CONTENT_URI, values);
        activity.bottomNav.getBottomNavigationItemView(4).performClick();
        LocalMusicFragment local = (LocalMusicFragment) ((MainPagerFragment) activity.getTopFragment()).pager.getAdapter().getItem(4);
        // The row is found by its title rather than by position.
        Screens.waitFor("downloaded row", () -> rowWith(local.recyclerView, R.id.title_song, "Second song") != null);
        rowWith(local.recyclerView, R.id.title_song, "Second song").findViewById(R.id.menu).performClick();
        clickMenu(R.id.menu_playlist);
        // Position 0 of the picker is the new-playlist entry. After the idle, its name dialog is
        // the latest dialog.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(0);
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Drive");
        // Confirming creates "Drive" and adds the pending song in one step, and the toast reads
        // the song-added text followed by the name.
        dialog.findViewById(android.R.id.button1).performClick();
        activity.bottomNav.getBottomNavigationItemView(3).performClick();
        Screens.waitFor("playlist with the song", () -> rows(playlists.recyclerView).getCount() == 2
                && ("1 " + text(R.string.songs_suffix)).equals(rowText(playlists.recyclerView, 1, R.id.item_second_line)));
        assertEquals(text(R.string.song_added) + " Drive", ShadowToast.getTextOfLatestToast());

        // Deleting the playlist from its row menu must empty items and leave s2 in no playlist, as
        // b.w.MusicStore.isInPlaylist reports.
        rows(playlists.recyclerView).getChildAt(1).findViewById(R.id.menu).performClick();
        clickMenu(R.id.menu_delete_playlist);
        Screens.waitFor("playlist gone", () -> rows(playlists.recyclerView).getCount() == 1);
        assertTrue(playlists.items.isEmpty());
        assertFalse(b.w.MusicStore.isInPlaylist("s2"));
    }

    /**
     * Clicks cv_create in row 0 and returns the dialog it shows. Callers then fill
     * android.R.id.edit and press button1.
     */
    private Dialog openCreateDialog() {
        rows(playlists.recyclerView).getChildAt(0).findViewById(R.id.cv_create).performClick();
        Screens.idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for exactly 2 rows, so it only works when no playlist exists before the call.
     */
    private void createPlaylist(String name) {
        Dialog dialog = openCreateDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.findViewById(android.R.id.button1).performClick();
        Screens.waitFor("playlist " + name, () -> rows(playlists.recyclerView).getCount() == 2);
    }

    /**
     * Runs an item of the most recently shown popup menu, as a tap would, and idles so the posted
     * work of the click runs. A popup must have been shown just before this call.
     */
    private static void clickMenu(int id) {
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
        Screens.idle();
    }

    /**
     * The song URL points at <id>.mp3 in the cache directory, but no file is created there.
     */
    private static SongInfo song(String id, String title) {
        SongInfo song = new SongInfo();
        song.setSongId(id);
        song.setSongName(title);
        song.setSongUrl(new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".mp3").getPath());
        return song;
    }

    /**
     * Every helper reads rows through this ListView, so row indexes count the create card where
     * the list has one.
     */
    private static ListView rows(androidx.recyclerview.widget.RecyclerView list) {
        return (ListView) list.getChildAt(0);
    }

    /**
     * The row must already be laid out; otherwise getChildAt returns null and this throws.
     */
    private static String rowText(androidx.recyclerview.widget.RecyclerView list, int row, int id) {
        return ((TextView) rows(list).getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Scans only the laid-out children and compares with contentEquals, so styled text also
     * matches. It returns null when no row shows the text, which lets waitFor poll on it.
     */
    private static View rowWith(androidx.recyclerview.widget.RecyclerView list, int id, String text) {
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            TextView view = rows(list).getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return rows(list).getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Resolves a string resource through the application, matching what the screens display.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
