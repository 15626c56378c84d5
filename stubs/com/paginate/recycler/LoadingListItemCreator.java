// Stand-in for Paginate's LoadingListItemCreator: makes the loading row shown at the list's end.
package com.paginate.recycler;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public interface LoadingListItemCreator {

    /** A spinner centred in a row. */
    LoadingListItemCreator DEFAULT = new LoadingListItemCreator() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    };

    /** Makes the loading row. */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /** Binds the loading row. */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
