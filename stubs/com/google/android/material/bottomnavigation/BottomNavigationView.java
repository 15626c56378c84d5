// Stand-in for Material BottomNavigationView: a bar of tabs made from a menu resource.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu comes from the layout's "menu" attribute. Each item is a tab (a FrameLayout holding
 * its title); clicking it asks the listener, and the item becomes the selected one when
 * the listener accepts it (or when there is none).
 */
public class BottomNavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    protected final Menu menu;
    protected final List<FrameLayout> tabs = new ArrayList<>();
    protected int selected = -1;
    OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < menu.size(); i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(context);
            TextView title = new TextView(context);
            // Tabs show only the item's title here, not its icon as Material's view does.
            title.setText(menu.getItem(i).getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            tab.setOnClickListener(v -> performSelect(index));
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        showSelected(0);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The user picks the tab: the listener decides whether it becomes the selected one. An index
     * with no tab is ignored (the app restores one from a preference key other numbers share).
     */
    protected void performSelect(int index) {
        // A tap on the tab already selected does nothing here; Material's view, with no reselected
        // listener set, calls the selected listener again.
        if (index < 0 || index >= tabs.size() || index == selected) {
            return;
        }
        if (listener != null && !listener.onNavigationItemSelected(menu.getItem(index))) {
            return;
        }
        showSelected(index);
        onSelected(index);
    }

    /** Called after a tab became the selected one through performSelect. */
    protected void onSelected(int index) {
    }

    /** Marks the tab selected, without asking the listener. */
    protected void showSelected(int index) {
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setAlpha(i == index ? 1f : 0.6f);
        }
    }
}
