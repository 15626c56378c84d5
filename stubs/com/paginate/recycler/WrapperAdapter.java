// Stand-in for Paginate's WrapperAdapter: the list's own rows, then the loading row while more pages exist.
package com.paginate.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type of the loading row, above the types the app's adapters use. */
    static final int LOADING_ROW = Integer.MAX_VALUE;

    /** The wrapped adapter. */
    public RecyclerView.Adapter wrappedAdapter;
    private final LoadingListItemCreator loadingItemCreator;
    /**
     * Starts false, so the row stays hidden until setHasMoreDataToLoad(true); Paginate's wrapper
     * starts with it shown.
     */
    private boolean showLoadingRow;

    public WrapperAdapter(RecyclerView.Adapter adapter, LoadingListItemCreator loadingItemCreator) {
        this.wrappedAdapter = adapter;
        this.loadingItemCreator = loadingItemCreator;
    }

    /** Shows or hides the loading row. */
    void displayLoadingRow(boolean show) {
        showLoadingRow = show;
        notifyDataSetChanged();
    }

    private boolean isLoadingRow(int position) {
        return showLoadingRow && position == wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + (showLoadingRow ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingRow(position) ? LOADING_ROW : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == LOADING_ROW ? loadingItemCreator.onCreateViewHolder(parent, viewType) : wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadingRow(position)) {
            loadingItemCreator.onBindViewHolder(holder, position);
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }
}
