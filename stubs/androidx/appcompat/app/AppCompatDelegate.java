// Stand-in for androidx AppCompatDelegate: the default night mode.
package androidx.appcompat.app;

public class AppCompatDelegate {

    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /** The default night mode: MODE_NIGHT_NO or MODE_NIGHT_YES. */
    static int sDefaultNightMode;

    /** The activities created from now on use it. */
    public static void setDefaultNightMode(int mode) {
        // Only stored; AppCompat also reapplies it to running activities.
        sDefaultNightMode = mode;
    }

    public static int getDefaultNightMode() {
        return sDefaultNightMode;
    }
}
