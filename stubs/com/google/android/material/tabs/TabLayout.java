// Stand-in for Material TabLayout: one tab per page of a ViewPager, titled by the adapter's page titles.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView {

    final LinearLayout strip;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Makes the tabs from the pager's pages; a tab click shows its page, a page change selects its tab. */
    public void setupWithViewPager(final ViewPager pager) {
        androidx.fragment.app.FragmentPagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // Tabs are made once and appended, so a second call or a later adapter change is not
        // reflected, unlike Material, which rebuilds them.
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(pager.getCurrentItem());
    }

    void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean selected = i == position;
            // Selection shows only as alpha and bold text; there is no indicator line as Material
            // draws.
            tab.setAlpha(selected ? 1f : 0.6f);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                smoothScrollTo(tab.getLeft(), 0);
            }
        }
    }
}
