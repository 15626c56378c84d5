// Stand-in for androidx FragmentManager (obfuscated b.m.a.h_2), over android.app.FragmentManager.
package b.m.a;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class h_2 {

    /** The platform manager doing the work. */
    final FragmentManager fm;

    public h_2(FragmentManager fm) {
        this.fm = fm;
    }

    public l beginTransaction() {
        return new l(fm.beginTransaction());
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

    public a_2 getBackStackEntryAt(int index) {
        a_2 entry = new a_2();
        entry.j = fm.getBackStackEntryAt(index).getName();
        return entry;
    }
}
