// Stand-in for the rating-reminder library's entry point: app context, its preferences, the check run on resume.
package c.v.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.RatingActivity;

public class RatingReminder {

    /** The application context, set by the app at start. */
    public static Context context;
    /** Where the reminder notes that it has reminded, set by the app at start. */
    public static SharedPreferences prefs;

    /** The reminder check: the first time it runs it opens the rating screen, and never again. */
    public static void check() {
        if (context == null || prefs == null || prefs.getBoolean("rate_reminded", false)) {
            return;
        }
        prefs.edit().putBoolean("rate_reminded", true).apply();
        RatingActivity.show(context);
    }
}
