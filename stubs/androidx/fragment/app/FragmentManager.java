// Stand-in for androidx FragmentManager, over android.app.FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    /** The platform manager doing the work. */
    final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fm.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment fragment = fm.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : fm.getFragments()) {
            if (fragment instanceof Fragment) {
                fragments.add((Fragment) fragment);
            }
        }
        return fragments;
    }

    public int getBackStackEntryCount() {
        return fm.getBackStackEntryCount();
    }

    public BackStackRecord getBackStackEntryAt(int index) {
        // A new record holding only the entry's name on every call; androidx returns the stored
        // entry itself.
        BackStackRecord entry = new BackStackRecord();
        entry.mName = fm.getBackStackEntryAt(index).getName();
        return entry;
    }
}
