/*
 * Shows each ServerConfig's value as a history row. Tapping a row forwards the click to
 * itemClickListener. Tapping its delete button removes the entry through
 * PlaylistRowDeleteListener.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ServerConfig;

import com.cynenor.gomp3download.R;

import java.util.List;

public class PlaylistRowAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {
    public View.OnClickListener itemClickListener;
    /**
     * Kept so the delete listener can refresh whichever adapter the RecyclerView currently holds,
     * which may wrap this one.
     */
    public RecyclerView recyclerView;

    public PlaylistRowAdapter(Context context, int layoutId, List<ServerConfig> items, RecyclerView recyclerView) {
        super(context, layoutId, items);
        this.recyclerView = recyclerView;
    }

    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object item, int position) {
        ServerConfig config = (ServerConfig)item;
        holder.itemView.setOnClickListener(new PlaylistRowClickForwarder(this, config));
        ((TextView)holder.getView(R.id.history_text)).setText(config.value);
        holder.getView(R.id.history_delete).setOnClickListener(new PlaylistRowDeleteListener(this, config));
    }
}
