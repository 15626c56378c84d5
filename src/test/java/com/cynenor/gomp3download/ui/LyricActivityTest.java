/*
 * Exercises LyricActivity with songs registered both in the downloaded table and in
 * ShadowMediaPlayer, so StarrySky can actually play them under Robolectric. downloaded() seeds a
 * 60-second song, play() starts the downloaded list at an index and waits for playback, and
 * openLyrics() builds the screen from the intent that LyricActivity.start sends. The tests read
 * their results from the LrcView's content description, which carries either the current line or a
 * status label.
 */
package com.cynenor.gomp3download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.db.DownloadedTable;
import app.lyric.LyricCache;

import b.w.MusicStore;

import com.lzx.starrysky.StarrySky;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.Screens;
import com.lzx.starrysky.SongInfo;

import me.wcy.lrcview.LrcView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LyricActivityTest {

    /** A downloaded song of the given type, as SongCache stores a finished download. */
    static void downloaded(String id, String type) {
        // No file is written at this path. ShadowMediaPlayer supplies a 60000 ms duration and a 0
        // ms preparation delay for it.
        String path = new File(App.appContext.getFilesDir(), id + ".mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("path", path);
        values.put("title", "Song " + id);
        values.put("new", 1);
        values.put("music_type", type);
        App.appContext.getContentResolver().insert(DownloadedTable.CONTENT_URI, values);
    }

    /** The lyric screen as the player sheet's lyric button opens it. */
    static LrcView openLyrics(SongInfo song) {
        // A bare host activity receives the start, and its next started intent is used to build
        // LyricActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LyricActivity.start(host, song);
        LyricActivity screen = Robolectric.buildActivity(LyricActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return screen.findViewById(R.id.lrc_view);
    }

    static void play(int index) {
        // The index refers to the order getDownloadedSongs returns. After 702 and then 703 are
        // inserted, get(0) is 703, so play(1) plays 702.
        StarrySky.with().playMusic(MusicStore.getDownloadedSongs(App.appContext), index);
        Screens.waitFor("playing", () -> StarrySky.with().isPlaying());
    }

    @Test
    public void showsTheCachedLyricOfThePlayingSongAndFollowsThePlayer() throws Exception {
        downloaded("701", "q3sq");
        // LyricCache keeps a lyric in <external storage>/<app_name>/<hidden "">/<key><hidden "">;
        // a "q3sq" song's key is its id.
        File dir = new File(LyricCache.lyricDir);
        dir.mkdirs();
        // The lyric file is named by id 701 and holds lines at 0, 2, 4 and 30 seconds.
        try (FileWriter writer = new FileWriter(new File(dir, "701"))) {
            writer.write("[00:00.00]one\n[00:02.00]two\n[00:04.00]three\n[00:30.00]four\n");
        }
        play(0);

        LrcView lyric = openLyrics(StarrySky.with().getNowPlayingSongInfo());
        Screens.waitFor("lyric lines", () -> "one".equals(lyric.getContentDescription()));
        // Advancing 2.5 s passes the 00:02 mark, which gives "two"; 2 s more passes 00:04, which
        // gives "three".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("two", lyric.getContentDescription());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("three", lyric.getContentDescription());

        // a tap on the first line (above the centred current one) seeks the player there
        long now = SystemClock.uptimeMillis();
        // A quarter of the height lies above the centre, where the current line is drawn, so the
        // tap lands on an earlier line. The player must seek to under 1000 ms and keep playing.
        float y = lyric.getHeight() / 4f;
        lyric.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        lyric.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        Screens.idle();
        assertEquals("one", lyric.getContentDescription());
        assertTrue(StarrySky.with().getPlayingPosition() < 1000);
        assertTrue(StarrySky.with().isPlaying());
    }

    @Test
    public void showsItsLabelWhenThereIsNoLyric() {
        downloaded("702", "q3sq");
        downloaded("703", "");
        play(1);
        LrcView uncached = openLyrics(StarrySky.with().getNowPlayingSongInfo());
        // cover_view serves as the progress indicator here, and it turns GONE once the lyric
        // lookup has finished.
        View progress = ((View) uncached.getParent()).findViewById(R.id.cover_view);
        Screens.waitFor("lookup done", () -> progress.getVisibility() == View.GONE);
        assertEquals("No lyrics found", uncached.getContentDescription());

        // a song of any other type while the lyric flags are off (every parsed song's type is "")
        SongInfo plain = MusicStore.getDownloadedSongs(App.appContext).get(0);
        assertEquals("703", plain.songId);
        assertEquals("Lyrics are not available for this song", openLyrics(plain).getContentDescription());
    }
}
