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

    /** OnPageChangeListener: a(int,float,int) = scrolled, b(int) = selected, a(int) = scroll state. */
    public interface j {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);

        void a(int state);
    }

    b.m.a.k adapter;
    int current;
    int offscreenLimit = 1;
    final SparseArray<Fragment> pages = new SparseArray<>();
    final List<j> listeners = new ArrayList<>();
    final GestureDetector flings;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY) * 2) {
                    setCurrentItem(current + (velocityX < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public void setAdapter(b.m.a.k adapter) {
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
        this.adapter = adapter;
        pages.clear();
        current = Math.max(0, Math.min(current, adapter.a() - 1));
        populate();
    }

    /** The adapter (b.m.a.k), for the widgets tied to this pager. */
    public b.m.a.k getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter != null) {
            item = Math.max(0, Math.min(item, adapter.a() - 1));
        }
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (j listener : new ArrayList<>(listeners)) {
                listener.b(item);
                listener.a(item, 0f, 0);
            }
        }
    }

    /** addOnPageChangeListener */
    public void a(j listener) {
        listeners.add(listener);
    }

    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.a();
        for (int i = Math.max(0, current - offscreenLimit); i <= Math.min(count - 1, current + offscreenLimit); i++) {
            if (pages.get(i) == null) {
                pages.put(i, adapter.instantiateItem(this, i));
            }
        }
        Fragment shown = pages.get(current);
        if (shown != null) {
            adapter.setPrimaryItem(shown);
        }
        adapter.finishUpdate();
        showCurrent();
    }

    void showCurrent() {
        for (int i = 0; i < pages.size(); i++) {
            View view = pages.valueAt(i).getView();
            if (view != null && view.getParent() == this) {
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
        flings.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        flings.onTouchEvent(ev);
        return true;
    }
}
