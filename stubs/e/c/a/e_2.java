// Stand-in for Fragmentation's SupportActivity (obfuscated e.c.a.e_2): root fragment, fragment stack, back handling and the lifecycle registry.
package e.c.a;

import android.app.FragmentManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.List;

public class e_2 extends androidx.appcompat.app.AppCompatActivity {

    final androidx.lifecycle.LifecycleRegistry lifecycle = new androidx.lifecycle.LifecycleRegistry(this);

    /** The lifecycle registry this activity drives. */
    public androidx.lifecycle.LifecycleRegistry a() {
        return lifecycle;
    }

    /** loadRootFragment: puts the fragment into the container (no back stack entry). */
    public void a(int containerId, h_2 fragment) {
        getFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commit();
    }

    /** getTopFragment: the last added SupportFragment of this activity. */
    public h_2 u() {
        List<android.app.Fragment> fragments = getFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            android.app.Fragment fragment = fragments.get(i);
            if (fragment instanceof h_2) {
                return (h_2) fragment;
            }
        }
        return null;
    }

    /** findFragment: this activity's fragment of the given class. */
    public h_2 b(Class<?> fragmentClass) {
        for (android.app.Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return (h_2) fragment;
            }
        }
        return null;
    }

    /** onBackPressedSupport: pops the top started fragment, or closes the activity when only the root is left. */
    public void d() {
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
