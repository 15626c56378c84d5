// Stand-in for baseAdapter's HeaderAndFooterWrapper<T>: header views before and footer views after the wrapped rows.
package com.zhy.adapter.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/** Header and footer views are keyed by their view type, and shown in key order. */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header views by view type. */
    public androidx.collection.SparseArrayCompat<View> mHeaderViews = new androidx.collection.SparseArrayCompat<>();
    /** Footer views by view type. */
    public androidx.collection.SparseArrayCompat<View> mFootViews = new androidx.collection.SparseArrayCompat<>();
    private final RecyclerView.Adapter inner;

    /**
     * Headers and footers take one column of a grid here; baseAdapter's wrapper makes them span
     * the whole row.
     */
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.inner = adapter;
    }

    /** The number of footers. */
    public int getFootersCount() {
        return mFootViews.size();
    }

    private int innerCount() {
        return inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + innerCount() + mFootViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return mHeaderViews.keyAt(position);
        }
        if (position >= mHeaderViews.size() + innerCount()) {
            return mFootViews.keyAt(position - mHeaderViews.size() - innerCount());
        }
        return inner.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mHeaderViews.get(viewType, null);
        if (view == null) {
            view = mFootViews.get(viewType, null);
        }
        if (view != null) {
            return new ViewHolder(parent.getContext(), view);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaderViews.size() || position >= mHeaderViews.size() + innerCount()) {
            return;
        }
        inner.onBindViewHolder(holder, position - mHeaderViews.size());
    }
}
