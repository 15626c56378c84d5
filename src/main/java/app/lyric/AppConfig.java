/*
 * Holds the process-wide lyric flags and decoded string settings in static fields, loading the
 * flags from stored preferences in initialize and writing each change back through AppPrefs. Until
 * initialize runs, both flags stay false. Apart from containsWord, every method is synchronized on
 * the class, so a flag and its stored preference are updated together as seen by the other
 * accessors.
 */
package app.lyric;

import android.text.TextUtils;

import com.cynenor.gomp3download.App;

import app.ads.StringDecryptor;
import app.media.AppPrefs;
import app.ads.promo.PromoManager;
import c.v.a.a_2;

public class AppConfig {
    public static boolean lyricEnabled;
    public static boolean lyricShown;
    public static String preferredSource;
    public static String cacheKey;
    public static String userAgent;
    public static String defaultLyric;

    static {
        StringDecryptor.decrypt("");
        lyricEnabled = false;
        lyricShown = false;
        preferredSource = StringDecryptor.decrypt("");
        cacheKey = StringDecryptor.decrypt("");
        userAgent = StringDecryptor.decrypt("");
        defaultLyric = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public synchronized static void initialize() {
        // initialize also fills the URL fields of PromoManager and a_2, so those stay unset until
        // it has run.
        PromoManager.url = StringDecryptor.decrypt("");
        a_2.a = StringDecryptor.decrypt("");
        lyricEnabled = AppPrefs.isLyricEnabled();
        AppPrefs.isSynchronizedFlag();
        // Reads the shown flag straight from musicPrefs under AppPrefs.lyricShownKey, and falls
        // back to false when nothing is stored.
        lyricShown = App.musicPrefs.getBoolean(AppPrefs.lyricShownKey, false);
    }

    public synchronized static void setLyricEnabled(boolean enabled) {
        lyricEnabled = enabled;
        AppPrefs.setLyricEnabled(enabled);
    }

    public synchronized static boolean isLyricEnabled() {
        return lyricEnabled;
    }

    // True when the lower-cased first argument equals one of the separated entries of the second.
    public static boolean containsWord(String allow, String words) {
        try{
            if (TextUtils.isEmpty(words) || TextUtils.isEmpty(allow)) {
                return false;
            }
            // The separator goes to String.split as a regular expression. Only allow is
            // lower-cased, so allow "Rock" matches an entry "rock" but not an entry "Rock".
            String[] ws =
                    words.split(StringDecryptor.decrypt(""));
            if (ws.length > 0) {
                for (String w : ws) {
                    if (allow.toLowerCase().equals(w)) {
                        return true;
                    }
                }
            }
        } catch (Throwable e){
            e.getMessage();
        }

        return false;
    }

    public synchronized static void setLyricShown(boolean shown) {
        lyricShown = shown;
        AppPrefs.setLyricShown(shown);
    }

    public synchronized static boolean isLyricActive() {
        // Stays true while lyricShown is set, even after lyricEnabled has been switched off.
        return lyricEnabled || lyricShown;
    }
}
