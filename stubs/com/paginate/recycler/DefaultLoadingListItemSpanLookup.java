// Stand-in for Paginate's DefaultLoadingListItemSpanLookup.
package com.paginate.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** The loading row spans the list's width; the stand-in lists have one column, so there is nothing to look up. */
public class DefaultLoadingListItemSpanLookup {

    /**
     * Ignores the layout manager; Paginate reads a grid's span count from it.
     */
    public DefaultLoadingListItemSpanLookup(RecyclerView.LayoutManager layoutManager) {
    }
}
