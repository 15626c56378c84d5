/*
 * Binds SongInfo rows with a cover, the song name and the artist. Row clicks go through
 * RecentSongClickListener, menu clicks through SongInfoClickListener, and long presses through
 * SongLongClickForwarder.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.AppUtils;
import app.media.RoundRobinPicker;

import com.cynenor.gomp3download.R;
import com.lzx.starrysky.SongInfo;

import java.util.List;

public class RecentSongAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public RecentSongAdapter(Context context, int layoutId, List items) {
        super(context, layoutId, items);
    }

    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object item, int position) {
        SongInfo song = (SongInfo)item;
        ImageView coverView = (ImageView)holder.getView(R.id.thumbnail);
        String coverUrl;
        // A song with no cover URL gets one from RoundRobinPicker.next(), so its image can change
        // from one bind to the next.
        if (!TextUtils.isEmpty(song.songCover)) {
            coverUrl = song.songCover;
        } else {
            coverUrl = RoundRobinPicker.next();
        }

        AppUtils.loadImage(coverUrl, coverView, R.drawable.cover_placeholder);
        ((TextView)holder.getView(R.id.title_song)).setText(song.songName);
        ((TextView)holder.getView(R.id.subtitle)).setText(song.artist);
        holder.itemView.setOnClickListener(new RecentSongClickListener(this, song));
        holder.getView(R.id.menu).setVisibility(View.VISIBLE);
        holder.getView(R.id.menu).setOnClickListener(new SongInfoClickListener(this, song));
        // The long-press forwarder is attached only if a listener exists at bind time. A listener
        // set later reaches a row only once that row is bound again.
        if (this.longClickListener != null) {
            holder.itemView.setOnLongClickListener(new SongLongClickForwarder(this, song));
        }

    }
}
