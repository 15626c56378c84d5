/*
 * Static accessors over App.musicPrefs that read and write the player's settings: main page and
 * search tab indices, lyric flags, play mode, volume and first-run state. Each key string comes
 * from StringDecryptor.decrypt, either once into a static constant or again on every call. Writes
 * go through edit().apply(), so the in-memory value changes at once and the disk write happens
 * asynchronously. A missing key yields the default passed to each getter.
 */
package app.media;

import app.ads.StringDecryptor;

import com.cynenor.gomp3download.App;

public class AppPrefs {

    /**
     * Kept in a constant so that setLyricEnabled and isLyricEnabled always use the same key.
     */
    public static final String lyricEnabledKey = StringDecryptor.decrypt("");

    public static final String lyricShownKey = StringDecryptor.decrypt("");

    // 解密后未使用的键
    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public static void putMainPage(int page) {
        App.musicPrefs.edit().putInt(StringDecryptor.decrypt(""), page).apply();
    }

    public static void setLyricEnabled(boolean enabled) {
        App.musicPrefs.edit().putBoolean(lyricEnabledKey, enabled).apply();
    }

    public static boolean isLyricEnabled() {
        return App.musicPrefs.getBoolean(lyricEnabledKey, false);
    }

    public static int getMainPage() {
        return App.musicPrefs.getInt(StringDecryptor.decrypt(""), 0);
    }


    public static void putSearchTab(int tab) {
        App.musicPrefs.edit().putInt(StringDecryptor.decrypt(""), tab).apply();
    }

    public static int getSearchTab() {
        return App.musicPrefs.getInt(StringDecryptor.decrypt(""), 0);
    }

    public static void setLyricShown(boolean shown) {
        App.musicPrefs.edit().putBoolean(lyricShownKey, shown).apply();
    }

    public static int getPlayMode() {
        return App.musicPrefs.getInt(StringDecryptor.decrypt(""), 0);
    }

    public static int getFourthInt() {
        return App.musicPrefs.getInt(StringDecryptor.decrypt(""), 0);
    }

    /**
     * Declared synchronized, so callers serialize on the AppPrefs class lock even though the read
     * itself is a plain getBoolean.
     */
    public static synchronized boolean isSynchronizedFlag() {
        return App.musicPrefs.getBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * Returns 1.0f when no volume has been stored yet.
     */
    public static float getVolume() {
        return App.musicPrefs.getFloat(StringDecryptor.decrypt(""), 1.0f);
    }

    /**
     * Returns true until something writes false under this key; no method in this class writes it.
     */
    public static boolean isFirstRun() {
        return App.musicPrefs.getBoolean(StringDecryptor.decrypt(""), true);
    }

    public static boolean isDisabledByDefault() {
        return App.musicPrefs.getBoolean(StringDecryptor.decrypt(""), false);
    }
}
