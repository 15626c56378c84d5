// Stand-in for Fragmentation's SupportActivity: root fragment, fragment stack, back handling and the lifecycle registry.
package me.yokeyword.fragmentation;

import android.app.FragmentManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.List;

public class SupportActivity extends androidx.appcompat.app.AppCompatActivity implements LifecycleOwner {

    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    /** The lifecycle registry this activity drives. */
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Puts the fragment into the container (no back stack entry). */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        getFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commit();
    }

    /** The last added SupportFragment of this activity. */
    public SupportFragment getTopFragment() {
        List<android.app.Fragment> fragments = getFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            android.app.Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /** This activity's fragment of the given class. */
    public SupportFragment findFragment(Class<?> fragmentClass) {
        for (android.app.Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /** Pops the top started fragment, or closes the activity when only the root is left. */
    public void onBackPressedSupport() {
        FragmentManager manager = getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
