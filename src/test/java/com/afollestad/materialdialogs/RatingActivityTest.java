/*
 * Checks that RatingActivity's star and reject choices reach the counters App's callback keeps in
 * Analytics.prefs, and when MainActivity starts a rating prompt. The first test builds a fresh
 * rating screen for each click and reads the counters afterwards. Two static helpers, usable from
 * the other tests in this package, seed one downloaded song and collect the RatingActivity intents
 * waiting in the application's started queue.
 */
package com.afollestad.materialdialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

import app.db.DownloadedTable;
import app.lyric.AppConfig;
import app.ui.fragment.LocalMusicFragment;
import app.ui.fragment.MainPagerFragment;

import app.stats.Analytics;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.Screens;
import com.cynenor.gomp3download.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The rating screen: its choices reach the callback App sets, which counts them in Analytics. */
@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    @Test
    public void fiveStarsAndRejectReachTheAppsCallback() {
        ActivityController<RatingActivity> rating = Robolectric.buildActivity(RatingActivity.class).setup();
        StarLeveView stars = rating.get().findViewById(R.id.rating_stars);
        // The star view has five children: index 3 is the fourth star and index 4 the fifth.
        assertEquals(5, stars.getChildCount());
        stars.getChildAt(3).performClick();
        // A four-star click leaves the five_start count at 0.
        assertEquals(0, Analytics.prefs.getInt("five_start", 0));
        rating.destroy();

        // Each choice gets a new activity, because the fifth star and reject both finish the
        // screen.
        rating = Robolectric.buildActivity(RatingActivity.class).setup();
        ((StarLeveView) rating.get().findViewById(R.id.rating_stars)).getChildAt(4).performClick();
        assertTrue(rating.get().isFinishing());
        assertEquals(1, Analytics.prefs.getInt("five_start", 0));
        rating.destroy();

        rating = Robolectric.buildActivity(RatingActivity.class).setup();
        rating.get().findViewById(R.id.rating_reject).performClick();
        assertTrue(rating.get().isFinishing());
        assertEquals(1, Analytics.prefs.getInt("reject", 0));
        // Reject must leave five_start at its earlier 1, so only the matching counter grows.
        assertEquals(1, Analytics.prefs.getInt("five_start", 0));
        rating.destroy();
    }

    /** Opens the main screen over one downloaded song and waits until the Local tab lists it. */
    static ActivityController<MainActivity> openWithALocalSong() {
        // The row is inserted before MainActivity is built, so the first load of the Local tab
        // already finds it.
        ContentValues row = new ContentValues();
        row.put("id", "1");
        row.put("title", "Mine");
        row.put("path", "/mine.mp3");
        App.appContext.getContentResolver().insert(DownloadedTable.CONTENT_URI, row);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        LocalMusicFragment local = (LocalMusicFragment) ((MainPagerFragment) main.get().getTopFragment()).pager.getAdapter().getItem(4);
        // Polls until the fragment's localSongs list has been filled off the main thread.
        Screens.waitFor("the local songs", () -> local.localSongs != null && local.localSongs.size() > 0);
        return main;
    }

    /** Takes every screen started so far and keeps the rating screens among them. */
    static List<Intent> ratingScreensStarted() {
        List<Intent> ratings = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so this drains the whole queue
        // and drops non-rating intents. A later call only sees screens started after this one.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && RatingActivity.class.getName().equals(next.getComponent().getClassName())) {
                ratings.add(next);
            }
        }
        return ratings;
    }

    @Test
    public void theLocalTabAsksForARatingOnceItHasSongs() {
        ActivityController<MainActivity> main = openWithALocalSong();
        // A pause and resume of MainActivity is what triggers the prompt check.
        main.pause().resume();
        List<Intent> prompts = ratingScreensStarted();
        assertEquals(1, prompts.size());
        assertEquals(App.appContext.getString(R.string.message_rate_app), prompts.get(0).getStringExtra("message"));
        // Once a rating screen has been opened and closed, a further resume must start no prompt.
        Robolectric.buildActivity(RatingActivity.class, prompts.get(0)).setup().destroy();
        main.pause().resume();
        assertEquals(0, ratingScreensStarted().size());
    }

    @Test
    public void withTheLyricGateOnTheReminderAndTheLocalTabOpenOneRatingScreen() {
        // The static lyric flag is set before MainActivity is built. Even with both the reminder
        // and the Local tab able to prompt, exactly one rating intent must start.
        AppConfig.lyricEnabled = true;
        ActivityController<MainActivity> main = openWithALocalSong();
        main.pause().resume();
        assertEquals(1, ratingScreensStarted().size());
    }
}
