// Stand-in for androidx ViewPager: shows one page of a fragment pager adapter at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter's fragments put their views into this view; the current page's view is shown, the
 * others are gone. Pages within the offscreen limit of the current one are created. A horizontal
 * fling moves to the next or previous page.
 */
public class ViewPager extends FrameLayout {

    /** Only onPageSelected is called here. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    androidx.fragment.app.FragmentPagerAdapter adapter;
    int current;
    int offscreenLimit = 1;
    final SparseArray<Fragment> pages = new SparseArray<>();
    final List<OnPageChangeListener> listeners = new ArrayList<>();
    final GestureDetector flings;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a fling changes the page, with nothing following the finger; ViewPager also
                // turns the page after a slow drag.
                if (Math.abs(velocityX) > Math.abs(velocityY) * 2) {
                    setCurrentItem(current + (velocityX < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public void setAdapter(androidx.fragment.app.FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        populate();
    }

    /** The adapter, for the widgets tied to this pager. */
    public androidx.fragment.app.FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        // Taken as given, whereas ViewPager raises a limit below 1 to 1.
        offscreenLimit = limit;
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // A fling past either end, or a page number restored from a preference key other numbers share.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : listeners) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    void populate() {
        int count = adapter.getCount();
        for (int i = Math.max(0, current - offscreenLimit); i <= Math.min(count - 1, current + offscreenLimit); i++) {
            // A page once made stays, and none is destroyed when it leaves the offscreen limit,
            // unlike ViewPager, which removes such pages.
            if (pages.get(i) == null) {
                pages.put(i, adapter.instantiateItem(this, i));
            }
        }
        adapter.setPrimaryItem(pages.get(current));
        adapter.finishUpdate();
        showCurrent();
    }

    void showCurrent() {
        for (int i = 0; i < pages.size(); i++) {
            View view = pages.valueAt(i).getView();
            if (view != null) {
                view.setVisibility(pages.keyAt(i) == current ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Flings are only watched here and the touches stay with the page, while ViewPager
        // intercepts horizontal drags.
        flings.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        flings.onTouchEvent(ev);
        return true;
    }
}
