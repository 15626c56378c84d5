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

    /** enableAnimation; the app turns it off, and the tabs never animate. */
    public void a(boolean enable) {
    }

    /** enableShiftingMode; the app turns it off, and every tab always shows its title. */
    public void b(boolean enable) {
    }

    /** enableItemShiftingMode; the app turns it off, and the tabs always share the width equally. */
    public void c(boolean enable) {
    }

    /** setCurrentItem: picks the tab as a click would. */
    public void a(int index) {
        performSelect(index);
    }

    /** getBottomNavigationItemView: the tab's view. */
    public View b(int index) {
        return tabs.get(index);
    }

    /** setupWithViewPager: a picked tab shows its page, a shown page selects its tab. */
    public void a(ViewPager viewPager) {
        pager = viewPager;
        viewPager.a(new ViewPager.j() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                showSelected(position);
            }

            @Override
            public void a(int state) {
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
