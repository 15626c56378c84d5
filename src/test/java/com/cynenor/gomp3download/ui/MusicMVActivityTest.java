/*
 * Checks that opening the video screen for a song pauses the audio that StarrySky is playing. One
 * downloaded song is seeded through LyricActivityTest.downloaded, read back with MusicStore and
 * played. MusicMVActivity.start is then called from a bare host activity, and its intent is
 * replayed into a real MusicMVActivity. In this environment, onCreate throws in getScreenWidth.
 * The test pins that frame, and then shows the audio stopped anyway.
 */
package com.cynenor.gomp3download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import b.w.MusicStore;

import com.lzx.starrysky.StarrySky;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.Screens;
import com.lzx.starrysky.SongInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MusicMVActivityTest {

    /** The stopped screen never pauses, so its static flag (which holds back audio) stays set. */
    @After
    public void resetForegroundFlag() {
        MusicMVActivity.isForeground = false;
    }

    @Test
    public void pausesTheAudioThenStopsAtTheHiddenWindowService() {
        LyricActivityTest.downloaded("801", "");
        ArrayList<SongInfo> songs = MusicStore.getDownloadedSongs(App.appContext);
        StarrySky.with().playMusic(songs, 0);
        // Playback starts asynchronously, so the test polls with waitFor instead of asserting at
        // once.
        Screens.waitFor("playing", () -> StarrySky.with().isPlaying());

        // A plain host Activity is enough to capture the intent that start() builds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SongInfo video = new SongInfo();
        video.setSongId("802");
        video.isMv = true;
        MusicMVActivity.start(host, video);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The song travels as the "song" parcelable extra and must come back equal to the one
        // passed in.
        assertEquals(video, intent.getParcelableExtra("song"));
        // onCreate sizes the video by AppUtils.getScreenWidth, whose window service name is a
        // hidden string (""): no such service, so the screen ends there
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(MusicMVActivity.class, intent).setup());
        // Pinning the top frame makes an NPE raised anywhere other than getScreenWidth fail the
        // test.
        assertEquals("getScreenWidth", stop.getStackTrace()[0].getMethodName());
        Screens.idle();
        // Audio is no longer playing after idling, so the pause runs before the point where
        // onCreate stops.
        assertFalse(StarrySky.with().isPlaying());
    }
}
