/*
 * Plays songs from the playlist and local-music lists through StarrySky, and checks that the mini
 * player bar, the spinning disc, the notification and sticky PlaybackEvents follow the player.
 * Each test gets a fresh MainActivity: sticky events are cleared first, and the controller is torn
 * down afterwards. Helpers seed data in two ways. Playlists go through MusicStore.addToPlaylist.
 * Downloads go through the DownloadedTable content provider. Audio files are tiny files that
 * ShadowMediaPlayer is told to treat as one-hour media. Rows are reached through the ListView that
 * each list's RecyclerView holds as its first child.
 */
package com.cynenor.gomp3download.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.DownloadedTable;
import app.model2.PlaybackEvent;
import app.ui.fragment.LocalMusicFragment;
import app.ui.fragment.MainPagerFragment;
import app.ui.fragment.SongListFragment;

import com.lzx.starrysky.StarrySky;

import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.Screens;
import com.cynenor.gomp3download.ui.MainActivity;
import com.cynenor.gomp3download.ui.MusicMVActivity;
import com.lzx.starrysky.SongInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Playing songs from the lists, and the mini player bar and spinning disc that follow the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The controller is kept so that close() can drive the same activity through pause, stop and
     * destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MinimusicView mini;
    private MusicRotateView disc;

    @Before
    public void openMain() {
        // EventBus hands sticky events to new subscribers when they register, so a PlaybackEvent
        // left by an earlier test would reach this screen's views.
        EventBus.getDefault().removeAllStickyEvents();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Screens.idle();
        // The bar and the disc are looked up only after idling, so the test always reads them from
        // the settled screen.
        mini = activity.findViewById(R.id.mini_player);
        disc = activity.findViewById(R.id.rotate_view);
    }

    @After
    public void close() {
        // The activity is destroyed and pending work is drained before the next test builds its
        // own screen.
        controller.pause().stop().destroy();
        Screens.idle();
    }

    @Test
    public void aPlaylistRowPlaysItsFileAndTheBarAndDiscFollow() throws Exception {
        // With nothing loaded, a click on the disc only shows the nothing_playing toast.
        disc.performClick();
        assertEquals(text(R.string.nothing_playing), ShadowToast.getTextOfLatestToast());

        b.w.MusicStore.addToPlaylist(song("p1", "Road song", audio("road.mp3")), "pl1");
        SongInfo video = song("v1", "Road video", "");
        // The video entry is flagged isMv; rows appear in insertion order, so it is row 1 and the
        // audio song is row 0.
        video.isMv = true;
        b.w.MusicStore.addToPlaylist(video, "pl1");
        SongListFragment list = openPlaylist("pl1");

        rows(list.songRecycler).getChildAt(1).performClick();
        Intent mv = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicMVActivity.class.getName(), mv.getComponent().getClassName());
        assertEquals("v1", ((SongInfo) mv.getParcelableExtra("song")).songId);
        // The video row opens MusicMVActivity with the song as the "song" extra and queues nothing
        // in the player.
        assertTrue("a video is not played here", StarrySky.with().getPlayList().isEmpty());

        rows(list.songRecycler).getChildAt(0).performClick();
        Screens.waitFor("playing", () -> StarrySky.with().isPlaying());
        // Only the audio song was queued; the video in the same playlist was left out.
        assertEquals(1, StarrySky.with().getPlayList().size());

        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Road song", mini.titleView.getText().toString());
        assertEquals("Artist p1", mini.artistView.getText().toString());
        // getCreatedFromResId identifies which drawable resource the play button currently shows.
        assertEquals(R.drawable.ic_mini_pause, shadowOf(mini.playButton.getDrawable()).getCreatedFromResId());
        // the disc turned (Robolectric runs its frames, and ends the endless spin, within one idle)
        assertTrue(disc.discView.getRotation() > 0);
        // the notification App configured shows the song and opens MainActivity
        Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Road song", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // App.playerListener took the song's PlaybackEvent down when PLAYING came
        assertNull(EventBus.getDefault().getStickyEvent(PlaybackEvent.class));
    }

    @Test
    public void theBarPausesResumesAndClosesThePlayer() throws Exception {
        b.w.MusicStore.addToPlaylist(song("p1", "Road song", audio("road.mp3")), "pl1");
        rows(openPlaylist("pl1").songRecycler).getChildAt(0).performClick();
        Screens.waitFor("playing", () -> StarrySky.with().isPlaying());

        // Each click toggles the player. The test idles before asserting so the player and the
        // icon have both updated.
        mini.playButton.performClick();
        Screens.idle();
        assertFalse(StarrySky.with().isPlaying());
        assertEquals(R.drawable.ic_mini_play, shadowOf(mini.playButton.getDrawable()).getCreatedFromResId());

        mini.playButton.performClick();
        Screens.idle();
        assertTrue(StarrySky.with().isPlaying());
        assertEquals(R.drawable.ic_mini_pause, shadowOf(mini.playButton.getDrawable()).getCreatedFromResId());

        // The close button hides the bar and unloads the player, not just pausing it.
        mini.findViewById(R.id.close).performClick();
        Screens.idle();
        assertEquals(View.GONE, mini.getVisibility());
        assertTrue("nothing loaded", StarrySky.with().isIdea());
    }

    @Test
    public void aLocalRowQueuesTheListFromThatRow() throws Exception {
        // Three downloads are inserted in the order d1, d2, d3; the local list shows them newest
        // first, as Three, Two, One.
        download("d1", "One", audio("one.mp3"));
        download("d2", "Two", audio("two.mp3"));
        download("d3", "Three", audio("three.mp3"));
        activity.bottomNav.getBottomNavigationItemView(4).performClick();
        Screens.idle();
        // The local-music fragment is taken from the pager adapter at position 4, the tab just
        // selected.
        LocalMusicFragment local = (LocalMusicFragment) ((MainPagerFragment) activity.getTopFragment()).pager.getAdapter().getItem(4);
        // Local rows load asynchronously, so the test polls until the row for Two is laid out.
        Screens.waitFor("local songs", () -> row(local.recyclerView, "Two") != null);

        // newest first: Three, Two, One
        row(local.recyclerView, "Two").performClick();
        Screens.waitFor("Two playing", () -> StarrySky.with().isPlaying() && "Two".equals(StarrySky.with().getNowPlayingSongInfo().songName));
        // Clicking Two queues all three rows in list order with Two current. Next then gives One,
        // the last entry, which disables skip-to-next; previous returns to Two.
        assertEquals(3, StarrySky.with().getPlayList().size());

        mini.nextButton.performClick();
        Screens.waitFor("One playing", () -> StarrySky.with().isPlaying() && "One".equals(StarrySky.with().getNowPlayingSongInfo().songName));
        assertEquals("One", mini.titleView.getText().toString());
        assertFalse("no song after the last", StarrySky.with().isSkipToNextEnabled());

        // the player sheet's previous button (the sheet itself stops on a hidden string)
        assertTrue(StarrySky.with().isSkipToPreviousEnabled());
        // skipToPrevious is called on StarrySky directly instead of through a button.
        StarrySky.with().skipToPrevious();
        Screens.waitFor("Two again", () -> StarrySky.with().isPlaying() && "Two".equals(StarrySky.with().getNowPlayingSongInfo().songName));
        assertEquals("Two", mini.titleView.getText().toString());
    }

    @Test
    public void aSongWithoutUrlIsResolvedFirstAndItsFailureIsShown() {
        // This song is added with no playable URL, so it has to be resolved before it can play.
        b.w.MusicStore.addToPlaylist(song("u1", "Unresolved", ""), "pl2");
        SongListFragment list = openPlaylist("pl2");
        // While it is registered, HoldResolving stops the thread that posts the loading event. The
        // spinner state can then be read before resolving goes on.
        HoldResolving hold = new HoldResolving();
        EventBus.getDefault().register(hold);
        try {
            rows(list.songRecycler).getChildAt(0).performClick();
            Screens.waitFor("spinner while resolving", () -> mini.loadingView.getVisibility() == View.VISIBLE);
            assertEquals("Unresolved", mini.titleView.getText().toString());
            assertEquals(View.GONE, mini.playButton.getVisibility());
            // A repeated loading event replaces the spin.
            EventBus.getDefault().post(new PlaybackEvent(true, false, null));
            // The animator is captured between the two posts, so the check below is on that same
            // object, which the second event stops.
            ObjectAnimator spin = mini.loadingView.rotateAnimator;
            assertTrue(spin.isStarted());
            EventBus.getDefault().post(new PlaybackEvent(true, false, null));
            assertFalse(spin.isStarted());
        } finally {
            // Released in finally so that a failed assertion does not leave the resolving thread
            // waiting; unregistered so later events pass freely.
            hold.release.countDown();
            EventBus.getDefault().unregister(hold);
        }
        // Resolving fails in this environment, so the error toast is awaited instead of playback.
        Screens.waitFor("error toast", () -> text(R.string.playback_error).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue("resolver ran", ShadowToast.showedToast(text(R.string.search)));
        assertEquals(View.GONE, mini.loadingView.getVisibility());
        assertTrue("nothing loaded", StarrySky.with().isIdea());
        assertFalse(StarrySky.with().isPlaying());
    }

    /** Holds the interceptor's thread at its loading event, before SongUrlResolver runs. */
    public static class HoldResolving {
        /**
         * A count of one: the single countDown in the test releases every waiting call.
         */
        final CountDownLatch release = new CountDownLatch(1);

        @Subscribe
        public void on(PlaybackEvent event) throws InterruptedException {
            if (event.isLoading && event.isVisible) {
                // The await has a 15 s limit. If the latch is never released, the thread goes on
                // after 15 s instead of hanging; the result of the await is ignored.
                release.await(15, TimeUnit.SECONDS);
            }
        }
    }

    private SongListFragment openPlaylist(String id) {
        SongListFragment list = new SongListFragment();
        Bundle args = new Bundle();
        args.putString("name", "Road");
        args.putString("id", id);
        list.setArguments(args);
        // The playlist screen is pushed from the current top fragment; the "id" argument picks
        // which stored playlist it loads.
        activity.getTopFragment().extraTransaction().start(list);
        Screens.idle();
        // The test waits until every loaded song has a laid-out row and the list is not empty, so
        // callers never click into a half-filled list.
        Screens.waitFor("playlist songs", () -> rows(list.songRecycler).getChildCount() == list.songs.size() && !list.songs.isEmpty());
        return list;
    }

    private static void download(String id, String title, String path) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("path", path);
        values.put("artistName", "Artist " + id);
        values.put("new", 1);
        // The row goes in through the content provider, so the app's own readers see it as they
        // would a real download.
        RuntimeEnvironment.getApplication().getContentResolver().insert(DownloadedTable.CONTENT_URI, values);
    }

    private static String audio(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // This is a tiny placeholder file. What playback sees comes from the MediaInfo
            // registered below for the same path.
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        }
        // The MediaInfo gives a 3,600,000 ms (one hour) duration and a 0 ms preparation delay, so
        // no song ends during a test. The path must match the one handed to the player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        return file.getPath();
    }

    private static SongInfo song(String id, String title, String path) {
        SongInfo song = new SongInfo();
        song.setSongId(id);
        song.setSongName(title);
        // The artist is built from the id, so song "p1" shows "Artist p1" in the bar.
        song.setArtist("Artist " + id);
        song.setSongUrl(path);
        return song;
    }

    private static ListView rows(RecyclerView list) {
        // The first child of the RecyclerView is taken as the ListView that holds the rows. If
        // there is no child, this returns null, and callers then throw on it.
        return (ListView) list.getChildAt(0);
    }

    /**
     * Only rows currently laid out are searched. The first row whose title_song text matches wins,
     * and null means no match yet, which waitFor polls on.
     */
    private static View row(RecyclerView list, String title) {
        ListView rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.title_song);
            if (text != null && title.equals(text.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
