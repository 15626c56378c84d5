// Stand-in for the rating-reminder library's entry point (obfuscated c.v.a.d_2): app context, its preferences, the check run on resume.
package c.v.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.RatingActivity;

public class d_2 {

    /** The application context, set by the app at start. */
    public static Context a;
    /** Where the reminder notes that it has reminded, set by the app at start. */
    public static SharedPreferences b;

    /** The reminder check: the first time it runs it opens the rating screen, and never again. */
    public static void a() {
        if (a == null || b == null || b.getBoolean("rate_reminded", false)) {
            return;
        }
        b.edit().putBoolean("rate_reminded", true).apply();
        RatingActivity.a(a);
    }
}
