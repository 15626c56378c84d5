/*
 * Binds one SongCollection per row: its name, its song count followed by a suffix string, and a
 * cover taken from its first song. Clicks are handled by small forwarder objects. Each forwarder
 * tags the clicked view with the collection and then calls one of the two listener fields.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.AppUtils;
import app.media.SongCollection;

import com.cynenor.gomp3download.App;
import com.lzx.starrysky.SongInfo;
import com.vungle.warren.R;

import java.util.List;

public class PlaylistAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {
    /**
     * Receives clicks on the row's menu button, through PlaylistClickForwarder.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Receives clicks on the whole row, through PlaylistItemClickForwarder.
     */
    public View.OnClickListener itemActionListener;

    public PlaylistAdapter(Context context, int layoutId, List items) {
        super(context, layoutId, items);
    }

    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object item, int position) {
        SongCollection collection = (SongCollection)item;
        ((TextView)holder.getView(R.id.title)).setText(collection.name);
        TextView countView = (TextView)holder.getView(R.id.item_second_line);
        ImageView coverView = (ImageView)holder.getView(R.id.item_image);
        List songs = collection.songs;
        // A non-null list with zero songs still shows "0" plus the suffix, and uses the
        // placeholder cover.
        if (songs != null) {
            countView.setText(songs.size() + " " + App.appContext.getString(R.string.songs_suffix));
            // The cover comes from the first song, and only if it has one. Otherwise the row shows
            // the default image.
            if (songs.size() > 0 && !TextUtils.isEmpty(((SongInfo)songs.get(0)).songCover)) {
                AppUtils.loadImage(((SongInfo)songs.get(0)).songCover, coverView, R.drawable.cover_placeholder);
            } else {
                coverView.setImageResource(R.drawable.cover_placeholder);
            }
        } else {
            // With no song list, the count text is cleared and the placeholder is shown.
            coverView.setImageResource(R.drawable.cover_placeholder);
            countView.setText("");
        }

        // New forwarders are attached on every bind, so a recycled row always points at its
        // current collection.
        holder.getView(R.id.menu).setOnClickListener(new PlaylistClickForwarder(this, collection));
        holder.itemView.setOnClickListener(new PlaylistItemClickForwarder(this, collection));
    }
}
