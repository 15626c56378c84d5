/*
 * Counts each event in SharedPreferences, with the event name itself as the key.
 */
package app.stats;

import android.content.SharedPreferences;

// Keeps app events on the device: how many times each one happened.
public class Analytics {
    public static SharedPreferences prefs;

    public static synchronized void logEvent(String event) {
        // Until prefs is assigned elsewhere, and for a null name, nothing is counted.
        if (prefs == null || event == null) {
            return;
        }
        // Example: a third "open" reads 2 and stores 3; synchronized keeps two calls at once from
        // losing a count.
        prefs.edit().putInt(event, prefs.getInt(event, 0) + 1).apply();
    }
}
