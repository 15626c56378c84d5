// Stand-in for baseAdapter's ViewHolder: a row and the views inside it.
package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(Context context, View itemView) {
        super(itemView);
    }

    /** The view with this id inside the row. */
    public View getView(int viewId) {
        // Looks the view up on every call; baseAdapter's holder caches views by id.
        return itemView.findViewById(viewId);
    }
}
