/*
 * Hosts the main ViewPager under the toolbar and ties it to the host activity's bottom navigation.
 * It restores the last page from AppPrefs on view creation and saves it again in onPause.
 * _mActivity is cast to MainActivity throughout, so the fragment must run inside that activity.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.media.AppPrefs;
import app.ui.list.MainPagerAdapter;

import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.yokeyword.fragmentation.SupportFragment;

public class MainPagerFragment extends SupportFragment {

    /**
     * Null until onViewCreated, which is why onPause checks it before saving.
     */
    public ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_pager, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup toolbar
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        _mActivity.setSupportActionBar(toolbar);

        // Setup pagers
        pager = view.findViewById(R.id.pager);
        MainPagerAdapter adapter = new MainPagerAdapter(getChildSupportFragmentManager(), 0);
        pager.setAdapter(adapter);
        // Setting the limit to the page count keeps every page's fragment alive, so switching tabs
        // never rebuilds a page.
        pager.setOffscreenPageLimit(adapter.getCount());
        // Restores the page that onPause stored through AppPrefs.
        pager.setCurrentItem(AppPrefs.getMainPage());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page index 4 triggers showBadge(0, null) on the host.
                if (position == 4) {
                    ((MainActivity) _mActivity).showBadge(0, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Ignore
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Ignore
            }
        });

        // Update nav
        ((MainActivity) _mActivity).bottomNav.setupWithViewPager(pager);
        ((MainActivity) _mActivity).bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (((MainActivity) _mActivity).searchFragment != null &&
                        ((MainActivity) _mActivity).searchFragment.isAdded()) {
                    ((MainActivity) _mActivity).searchFragment.pop();
                }
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Save position
        if (pager != null) {
            AppPrefs.putMainPage(pager.getCurrentItem());
        }
    }
}
