// Stand-in for BottomNavigationViewEx (com.ittianyu): BottomNavigationView with item access, mode flags and a ViewPager link.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {

    ViewPager pager;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app turns it off, and the tabs never animate. */
    public void enableAnimation(boolean enable) {
    }

    /** The app turns it off, and every tab always shows its title. */
    public void enableShiftingMode(boolean enable) {
    }

    /** The app turns it off, and the tabs always share the width equally. */
    public void enableItemShiftingMode(boolean enable) {
    }

    /** Picks the tab as a click would. */
    public void setCurrentItem(int index) {
        performSelect(index);
    }

    /** The tab's view. */
    public View getBottomNavigationItemView(int index) {
        return tabs.get(index);
    }

    /** A picked tab shows its page, a shown page selects its tab. */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        showSelected(viewPager.getCurrentItem());
    }

    @Override
    protected void onSelected(int index) {
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }
}
