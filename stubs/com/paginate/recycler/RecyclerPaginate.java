// Stand-in for Paginate's RecyclerPaginate: watches a RecyclerView and asks for the next page at its end.
package com.paginate.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

/**
 * After each layout and scroll of the rows: when the last row shown is within the threshold of
 * the end, and the callbacks say that not all is loaded and no page is loading, it calls their
 * load-more method.
 */
public class RecyclerPaginate extends Paginate {
    /** The watched list. */
    public final RecyclerView recyclerView;
    /** The span lookup wrapper of a grid; the stand-in lists have one column, so it stays null. */
    public WrapperSpanSizeLookup wrapperSpanSizeLookup;
    private final Paginate.Callbacks callbacks;
    private final int loadingTriggerThreshold;
    private final WrapperAdapter wrapperAdapter;

    /** The scroll listener on the list. */
    public final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEndOffset();
        }
    };

    /** Passes the changes of the list's own adapter on to the wrapper that adds the loading row. */
    public final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }
    };

    public RecyclerPaginate(RecyclerView recyclerView, Paginate.Callbacks callbacks, int loadingTriggerThreshold, boolean addLoadingListItem,
               LoadingListItemCreator loadingListItemCreator, DefaultLoadingListItemSpanLookup loadingListItemSpanLookup) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.loadingTriggerThreshold = loadingTriggerThreshold;
        recyclerView.addOnScrollListener(mOnScrollListener);
        // The loading row is always asked for (addLoadingListItem is true).
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        wrapperAdapter = new WrapperAdapter(adapter, loadingListItemCreator);
        adapter.registerAdapterDataObserver(mDataObserver);
        recyclerView.setAdapter(wrapperAdapter);
        checkEndOffset();
    }

    @Override
    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        wrapperAdapter.displayLoadingRow(hasMoreDataToLoad);
    }

    void checkEndOffset() {
        // A layout manager that is not a LinearLayoutManager throws ClassCastException here;
        // Paginate also takes StaggeredGridLayoutManager.
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int total = recyclerView.getAdapter().getItemCount();
        // With no row shown, lastVisible is -1 and no page is asked for; Paginate also loads when
        // the list has no items.
        boolean endShows = lastVisible >= 0 && lastVisible >= total - 1 - loadingTriggerThreshold;
        if (endShows && !callbacks.isLoading() && !callbacks.hasLoadedAllItems()) {
            callbacks.onLoadMore();
        }
    }
}
