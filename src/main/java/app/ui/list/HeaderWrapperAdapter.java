/*
 * Inserts header views into another RecyclerView adapter's list. Each header has a view-type key,
 * which is its key in the sparse array, and an absolute position. Positions that hold a header
 * resolve to that header's key and view. Every other position is shifted down by the number of
 * headers before it and handed to the wrapped adapter. Observers are registered on both adapters.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView.Adapter wrappedAdapter;
    /**
     * Key is the header's view type, value holds its view and list position. Keys must differ from
     * the wrapped adapter's view types, because onCreateViewHolder checks this map first.
     */
    public androidx.collection.SparseArrayCompat<HeaderItem> headers = new androidx.collection.SparseArrayCompat<>(10);

    public HeaderWrapperAdapter(RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header's holder wraps its existing view rather than inflating one, so each header view
        // backs a single holder.
        if (this.headers.get(viewType, null) != null) {
            Context context = parent.getContext();
            View view = this.headers.get(viewType, null).view;
            return new com.zhy.adapter.recyclerview.base.ViewHolder(context, view);
        } else {
            return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Returns the key of the header placed at position, or -1 when none is. A header keyed -1
     * would therefore look like a normal row.
     */
    public final int findHeaderKey(int position) {
        for(int index = 0; index < this.headers.size(); ++index) {
            HeaderItem header = this.headers.valueAt(index);
            if (header != null && header.position == position) {
                return this.headers.keyAt(index);
            }
        }

        return -1;
    }

    /**
     * Counts headers placed strictly before position, which is the offset into the wrapped
     * adapter.
     */
    public int countHeadersBefore(int position) {
        int count = 0;
        for(int index = 0; index < this.headers.size(); ++index) {
            HeaderItem header = this.headers.valueAt(index);
            if (header != null && header.position < position) {
                ++count;
            }
        }

        return count;
    }

    public int getItemCount() {
        RecyclerView.Adapter adapter = this.wrappedAdapter;
        return adapter != null ? adapter.getItemCount() + this.headers.size() : this.headers.size();
    }

    /**
     * Example: headers at 0 and 3 with five wrapped items give seven rows. Position 3 returns the
     * second header's key. Position 4 has two headers before it, so it maps to wrapped index 2.
     */
    public int getItemViewType(int position) {
        int headerKey = this.findHeaderKey(position);
        if (headerKey != -1) {
            return headerKey;
        } else {
            int headersBefore = this.countHeadersBefore(position);

            try {
                // If the wrapped adapter throws, the failure is printed and the row reports view
                // type 0.
                return this.wrappedAdapter.getItemViewType(position - headersBefore);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are skipped here, since their view is already in place. The other rows bind
        // at the same shifted index that getItemViewType uses.
        if (this.findHeaderKey(position) == -1) {
            int headersBefore = this.countHeadersBefore(position);

            try {
                this.wrappedAdapter.onBindViewHolder(holder, position - headersBefore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.wrappedAdapter.onViewAttachedToWindow(holder);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    /**
     * Registering on the wrapped adapter too lets its own notify calls reach the RecyclerView
     * directly.
     */
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        this.wrappedAdapter.registerAdapterDataObserver(observer);
    }

    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        this.wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    public static class HeaderItem {
        public int position;
        public View view;

        public HeaderItem(View view, int position) {
            this.view = view;
            this.position = position;
        }
    }
}
