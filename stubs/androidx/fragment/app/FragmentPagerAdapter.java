// Stand-in for androidx FragmentPagerAdapter: the pages of a ViewPager as fragments of one manager.
package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Each page's fragment is added once, into the pager's own view, under the tag
 * "android:switcher:&lt;pager id&gt;:&lt;position&gt;" (a restored manager hands the same fragment back).
 * Every page but the current one gets the user-visible hint false (behavior 0, the only one used).
 */
public abstract class FragmentPagerAdapter {

    final FragmentManager fragmentManager;
    android.app.FragmentTransaction pending;
    Fragment primary;

    /**
     * The behavior argument is ignored, and pages always get the user-visible hint, as androidx
     * does only for behavior 0.
     */
    public FragmentPagerAdapter(FragmentManager fragmentManager, int behavior) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The page's fragment, not yet visible to the user, added to the container unless the manager already holds it. */
    public Fragment instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = (Fragment) fragmentManager.fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, tag);
        }
        // Unlike androidx, menu visibility is never turned off here; only the user-visible hint is
        // set.
        fragment.setUserVisibleHint(false);
        return fragment;
    }

    /** The shown page's fragment is visible to the user, the one before it no longer. */
    public void setPrimaryItem(Fragment fragment) {
        if (fragment == primary) {
            return;
        }
        if (primary != null) {
            primary.setUserVisibleHint(false);
        }
        fragment.setUserVisibleHint(true);
        primary = fragment;
    }

    /** Carries out the adds of instantiateItem. */
    public void finishUpdate() {
        if (pending != null) {
            pending.commitNowAllowingStateLoss();
            pending = null;
        }
    }

    android.app.FragmentTransaction transaction() {
        if (pending == null) {
            pending = fragmentManager.fm.beginTransaction();
        }
        return pending;
    }
}
