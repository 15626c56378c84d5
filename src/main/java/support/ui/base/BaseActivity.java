/*
 * Base activity that sends the system back key through the overridable handleBackPressed, which
 * defaults to the fragment library's own back handling.
 */
package support.ui.base;

import androidx.lifecycle.LifecycleOwner;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen that hosts fragments. Its lifecycle is the registry the activity drives, so
 * views inflated in it can observe resume and pause. The back key goes through handleBackPressed,
 * which by default pops the top fragment or closes the screen.
 */
public class BaseActivity extends SupportActivity implements LifecycleOwner {

    @Override
    public void onBackPressed() {
        // Subclasses override handleBackPressed instead of this method, so that the key and any
        // other caller take the same path.
        handleBackPressed();
    }

    public void handleBackPressed() {
        onBackPressedSupport();
    }
}
