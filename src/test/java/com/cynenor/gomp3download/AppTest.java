/*
 * Checks App after Robolectric has created it from the manifest: the static context fields, day
 * mode, the player listener's handling of a song that cannot be played, and that a failed promo
 * fetch does not block a later one.
 */
package com.cynenor.gomp3download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ads.promo.PromoManager;
import app.ads2.VungleAdHelper;

import com.lzx.starrysky.SongInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateBindsThePlayerSetsUpTheSdksAndAppliesDayMode() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.appContext and VungleAdHelper.appContext must both hold this same instance.
        assertSame(app, App.appContext);
        assertSame(app, VungleAdHelper.appContext);
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
        assertFalse(App.isNightMode());

        // Once the player is bound, the app's listener hears its stages: a song that cannot be
        // played loses its address and the user is told.
        Screens.idle();
        SongInfo song = new SongInfo();
        song.songId = "1";
        song.songUrl = "/missing.mp3";
        // No file exists at "/missing.mp3", so playback fails. waitFor then polls until the
        // listener has emptied songUrl.
        com.lzx.starrysky.StarrySky.with().playMusicByInfo(song);
        Screens.waitFor("the player's error", () -> song.songUrl.isEmpty());
        assertEquals(app.getString(R.string.playback_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promosAreFetchedAgainAfterAFailedFetch() {
        // The last fetch time lies an interval back; its key, as every setting's, is a hidden
        // string ("").
        App.musicPrefs.edit().putLong("", 1).commit();
        assertTrue(PromoManager.fetchPromos());
        // The promo endpoint is a hidden string too, so the fetch fails.
        Screens.waitFor("the fetch over", () -> !PromoManager.loading);

        // The same stored value is written again, so the second call meets the same conditions as
        // the first and must again return true after the failed fetch.
        App.musicPrefs.edit().putLong("", 1).commit();
        assertTrue(PromoManager.fetchPromos());
    }
}
