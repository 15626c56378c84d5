package com.afollestad.materialdialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

import app.db.DownloadedTable;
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

/** The rating screen: its choices reach the callback App sets, which counts them in Analytics. */
@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    @Test
    public void fiveStarsAndRejectReachTheAppsCallback() {
        ActivityController<RatingActivity> rating = Robolectric.buildActivity(RatingActivity.class).setup();
        StarLeveView stars = rating.get().findViewById(R.id.rating_stars);
        assertEquals(5, stars.getChildCount());
        stars.getChildAt(3).performClick();
        assertEquals(0, Analytics.prefs.getInt("five_start", 0));
        rating.destroy();

        rating = Robolectric.buildActivity(RatingActivity.class).setup();
        ((StarLeveView) rating.get().findViewById(R.id.rating_stars)).getChildAt(4).performClick();
        assertTrue(rating.get().isFinishing());
        assertEquals(1, Analytics.prefs.getInt("five_start", 0));
        rating.destroy();

        rating = Robolectric.buildActivity(RatingActivity.class).setup();
        rating.get().findViewById(R.id.rating_reject).performClick();
        assertTrue(rating.get().isFinishing());
        assertEquals(1, Analytics.prefs.getInt("reject", 0));
        assertEquals(1, Analytics.prefs.getInt("five_start", 0));
        rating.destroy();
    }

    @Test
    public void theLocalTabAsksForARatingOnceItHasSongs() {
        ContentValues row = new ContentValues();
        row.put("id", "1");
        row.put("title", "Mine");
        row.put("path", "/mine.mp3");
        App.appContext.getContentResolver().insert(DownloadedTable.CONTENT_URI, row);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        LocalMusicFragment local = (LocalMusicFragment) ((MainPagerFragment) main.get().u()).pager.getAdapter().b(4);
        Screens.waitFor("the local songs", () -> local.localSongs != null && local.localSongs.size() > 0);

        main.pause().resume();
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals(App.appContext.getString(R.string.message_rate_app), prompt.getStringExtra("message"));
        main.pause().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
