// Stand-in for androidx AppCompatActivity (obfuscated b.b.a.l), on android.app.Activity.
package b.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toolbar;

/** Resolves its resources in the default night mode of n (2 = night, else day) set when it is created. */
public class l extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration();
        override.uiMode = n.b_4 == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        applyOverrideConfiguration(override);
    }

    /** setSupportActionBar: the toolbar becomes this activity's action bar (options menu included). */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        return new androidx.fragment.app.FragmentManager(getFragmentManager());
    }
}
