package support.ui.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import e.c.a.e_2;

/**
 * Base of every screen that hosts fragments. Its lifecycle is the registry the activity drives, so
 * views inflated in it can observe resume and pause. The back key goes through handleBackPressed,
 * which by default pops the top fragment or closes the screen.
 */
public class BaseActivity extends e_2 implements LifecycleOwner {

    @Override
    public Lifecycle getLifecycle() {
        return a();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        d();
    }
}
