// Stand-in for AndroidX's RecyclerView: a FrameLayout that shows its adapter's rows through a platform ListView inside it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows live in a ListView, the only child of this view. The adapter is bridged to the
 * ListView: its view types are mapped to a dense range for the ListView's recycler, a recycled
 * row keeps its holder (in a map, because the app puts its own objects in row tags), and every
 * change the adapter announces makes the ListView lay its rows out again. The layout manager is
 * kept but the rows are always one vertical list.
 */
public class RecyclerView extends FrameLayout {
    /** The ListView's recycler keeps this many view types; any further type is not recycled. */
    private static final int VIEW_TYPE_SLOTS = 32;

    final ListView listView;
    private final RowBridge rowBridge = new RowBridge();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private View.OnTouchListener touchListener;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rowBridge.notifyDataSetChanged();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        // The ListView reports after every layout and every scroll of its rows.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (OnScrollListener listener : scrollListeners) {
                    listener.onScrolled(RecyclerView.this, 0, 0);
                }
            }
        });
        listView.setAdapter(rowBridge);
        addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        rowBridge.viewTypes.clear();
        rowBridge.holders.clear();
        adapter.registerAdapterDataObserver(dataObserver);
        // Setting it again drops the rows and recycled views of the previous adapter.
        listView.setAdapter(rowBridge);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A manager already used by another list is simply pointed at this one, whereas
        // RecyclerView throws for a manager that is already attached.
        layoutManager.recyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Rows are sized by their own layouts, so this is only a hint. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** The touch listener sees every touch on the list, as it would on a RecyclerView. */
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return listView.canScrollVertically(direction);
    }

    /** Gives the adapter's rows to the ListView. */
    private final class RowBridge extends BaseAdapter {
        final Map<Integer, Integer> viewTypes = new HashMap<>();
        final Map<View, ViewHolder> holders = new HashMap<>();

        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_SLOTS;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = adapter.getItemViewType(position);
            Integer slot = viewTypes.get(viewType);
            if (slot == null) {
                if (viewTypes.size() == VIEW_TYPE_SLOTS) {
                    return IGNORE_ITEM_VIEW_TYPE;
                }
                slot = viewTypes.size();
                viewTypes.put(viewType, slot);
            }
            return slot;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            // The ListView hands back only rows of the same view type.
            ViewHolder holder = holders.get(convertView);
            if (holder == null) {
                // The parent given is the inner ListView, not this view as in RecyclerView, so
                // rows inflated against it get the list's layout params.
                holder = adapter.onCreateViewHolder(listView, adapter.getItemViewType(position));
                holders.put(holder.itemView, holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        // The next three hooks are passed on by the app's header wrapper to the adapter it wraps;
        // no adapter acts on them, so the list does not call them.
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : observers) {
                observer.onChanged();
            }
        }

        /** The list lays out all its rows again, so the new rows show at their positions. */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        /**
         * Holds only the row view, while RecyclerView's holder also tracks its adapter position
         * and view type.
         */
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Told each time an adapter announces a change. */
    public abstract static class AdapterDataObserver {
        /**
         * Only onChanged exists, while RecyclerView's observer also has per-range callbacks; no
         * adapter here sends those.
         */
        public void onChanged() {
        }
    }

    /** Told after each layout and scroll of the rows (dx and dy are 0: the ListView reports positions). */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }
}
