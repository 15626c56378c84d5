/*
 * Keeps per-package promo state in App.musicPrefs. A timestamp is stored under "promo_time_" plus
 * the package name, and a clicked flag under "promo_clicked_" plus the name. Both writes use
 * apply, so they are queued rather than written before the call returns.
 */
package base.util;

import com.cynenor.gomp3download.App;

// What the promo widgets remember per promoted app: when it was last handled and whether it was tapped.
public class CommonUtils {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static void saveTime(String packageName, long time) {
        // Saving the same package again replaces the earlier time, because the key depends only on
        // the package name.
        App.musicPrefs.edit().putLong("promo_time_" + packageName, time).apply();
    }

    public static void markClicked(String packageName) {
        App.musicPrefs.edit().putBoolean("promo_clicked_" + packageName, true).apply();
    }
}
