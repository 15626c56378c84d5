// Stand-in for baseAdapter's ItemViewDelegate<T>: one kind of row of a MultiItemTypeAdapter.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    /** The layout of this kind of row. */
    int getItemViewLayoutId();

    /** Whether the item at this position is shown as this kind of row. */
    boolean isForViewType(T item, int position);

    /** Fills the row with the item. */
    void convert(ViewHolder holder, T item, int position);
}
