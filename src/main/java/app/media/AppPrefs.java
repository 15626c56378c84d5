package app.media;

import app.ads.StringDecryptor;

import com.cynenor.gomp3download.App;

public class AppPrefs {

    public static final String primaryFlagKey = StringDecryptor.decrypt("");

    public static final String secondaryFlagKey = StringDecryptor.decrypt("");

    // 解密后未使用的键
    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public static void putPrimaryInt(int primaryInt) {
        App.musicPrefs.edit().putInt(StringDecryptor.decrypt(""), primaryInt).apply();
    }

    public static void setPrimaryFlag(boolean b) {
        App.musicPrefs.edit().putBoolean(primaryFlagKey, b).apply();
    }

    public static boolean isPrimaryFlag() {
        return App.musicPrefs.getBoolean(primaryFlagKey, false);
    }

    public static int getPrimaryInt() {
        return App.musicPrefs.getInt(StringDecryptor.decrypt(""), 0);
    }


    public static void putSecondaryInt(int secondaryInt) {
        App.musicPrefs.edit().putInt(StringDecryptor.decrypt(""), secondaryInt).apply();
    }

    public static int getSecondaryInt() {
        return App.musicPrefs.getInt(StringDecryptor.decrypt(""), 0);
    }

    public static void setSecondaryFlag(boolean b) {
        App.musicPrefs.edit().putBoolean(secondaryFlagKey, b).apply();
    }

    public static int getThirdInt() {
        return App.musicPrefs.getInt(StringDecryptor.decrypt(""), 0);
    }

    public static int getFourthInt() {
        return App.musicPrefs.getInt(StringDecryptor.decrypt(""), 0);
    }

    public static synchronized boolean isSynchronizedFlag() {
        return App.musicPrefs.getBoolean(StringDecryptor.decrypt(""), false);
    }

    public static float getFloatSetting() {
        return App.musicPrefs.getFloat(StringDecryptor.decrypt(""), 1.0f);
    }

    public static boolean isEnabledByDefault() {
        return App.musicPrefs.getBoolean(StringDecryptor.decrypt(""), true);
    }

    public static boolean isDisabledByDefault() {
        return App.musicPrefs.getBoolean(StringDecryptor.decrypt(""), false);
    }
}
