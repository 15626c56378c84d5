/*
 * Binds SongInfo rows with name, artist and cover. The menu button opens the song menu through
 * DownloadClickListener. A row tap plays the song through SongPlayClickListener.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.AppUtils;
import app.media.RoundRobinPicker;

import com.lzx.starrysky.SongInfo;
import com.vungle.warren.R;

import java.util.List;

public class SongListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {
    public SongListAdapter(Context context, int layoutId, List items) {
        super(context, layoutId, items);
    }

    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object item, int position) {
        SongInfo song = (SongInfo)item;
        ((TextView)holder.getView(R.id.title)).setText(song.songName);
        ((TextView)holder.getView(R.id.item_second_line)).setText(song.artist);
        ImageView coverView = (ImageView)holder.getView(R.id.item_image);
        String coverUrl;
        // With no cover URL, RoundRobinPicker.next() supplies one, so the image may differ between
        // binds.
        if (!TextUtils.isEmpty(song.songCover)) {
            coverUrl = song.songCover;
        } else {
            coverUrl = RoundRobinPicker.next();
        }

        AppUtils.loadImage(coverUrl, coverView, R.drawable.cover_placeholder);
        // Both listeners are created per bind, so recycled rows act on the song currently shown.
        holder.getView(R.id.menu).setOnClickListener(new DownloadClickListener(this, song));
        holder.itemView.setOnClickListener(new SongPlayClickListener(this, song));
    }
}
