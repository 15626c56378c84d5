package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ServerConfig;

import java.util.List;

/**
 * Keeps the RecyclerView so the delete listener can refresh it after removing an item.
 */
public class SearchHistoryAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {
    public View.OnClickListener itemClickListener;
    public RecyclerView recyclerView;

    public SearchHistoryAdapter(Context context, int layoutId, List<ServerConfig> items, RecyclerView recyclerView) {
        super(context, layoutId, items);
        this.recyclerView = recyclerView;
    }

    /**
     * Both listeners are rebuilt on every bind, because holders are reused across configs.
     */
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object item, int position) {
        ServerConfig config = (ServerConfig)item;
        holder.itemView.setOnClickListener(new SearchHistoryClickForwarder(this, config));
        ((TextView)holder.getView(2131231134)).setText(config.value);
        holder.getView(2131230882).setOnClickListener(new SearchHistoryDeleteListener(this, config));
    }
}
