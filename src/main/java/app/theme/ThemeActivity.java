/*
 * Base activity that, after normal creation, sets the window's immersive style: night mode passes
 * false with a dark accent color, and day mode passes true with white.
 */
package app.theme;

import android.os.Bundle;
import android.view.Window;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;

import app.media.AppUtils;
import support.ui.base.BaseActivity;

public class ThemeActivity extends BaseActivity
{
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        if ( App.isNightMode() )
        {
            AppUtils.setImmersiveMode( getWindow(), false, R.color.color_3F51B1 );
        }
        else
        {
            AppUtils.setImmersiveMode( getWindow(), true, R.color.white );
        }
    }
}
