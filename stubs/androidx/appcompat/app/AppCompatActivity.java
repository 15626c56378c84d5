// Stand-in for androidx AppCompatActivity, on android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toolbar;

/** Resolves its resources in the default night mode of AppCompatDelegate set when it is created. */
public class AppCompatActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration();
        override.uiMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        applyOverrideConfiguration(override);
    }

    /** The toolbar becomes this activity's action bar (options menu included). */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        // A new wrapper around the platform fragment manager on every call; androidx returns the
        // activity's own support manager.
        return new androidx.fragment.app.FragmentManager(getFragmentManager());
    }
}
