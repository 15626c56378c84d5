// Stand-in for the rating-reminder library's entry point (obfuscated c.v.a.d_2): app context, its preferences, the check run on resume.
package c.v.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.RatingActivity;

public class d_2 {

    static final String KEY_FIRST_LAUNCH = "rate_first_launch";
    static final String KEY_LAUNCHES = "rate_launches";
    static final String KEY_REMINDED = "rate_reminded";
    static final int MIN_LAUNCHES = 5;
    static final long MIN_DAYS_MS = 3L * 24 * 60 * 60 * 1000;

    /** The application context, set by the app at start. */
    public static Context a;
    /** Where the reminder keeps its counts, set by the app at start. */
    public static SharedPreferences b;

    /**
     * Counts this visit and, once the app has been used on enough visits over enough days, opens the
     * rating screen one time.
     */
    public static void a() {
        if (a == null || b == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long firstLaunch = b.getLong(KEY_FIRST_LAUNCH, 0);
        if (firstLaunch == 0) {
            firstLaunch = now;
        }
        int launches = b.getInt(KEY_LAUNCHES, 0) + 1;
        b.edit().putLong(KEY_FIRST_LAUNCH, firstLaunch).putInt(KEY_LAUNCHES, launches).apply();
        if (b.getBoolean(KEY_REMINDED, false)) {
            return;
        }
        if (launches >= MIN_LAUNCHES && now - firstLaunch >= MIN_DAYS_MS) {
            b.edit().putBoolean(KEY_REMINDED, true).apply();
            RatingActivity.a(a);
        }
    }
}
