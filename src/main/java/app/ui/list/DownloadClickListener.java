package app.ui.list;

import android.app.Activity;
import android.view.View;

import app.media.AppUtils;

import com.lzx.starrysky.SongInfo;

public class DownloadClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final SongInfo song;

    public DownloadClickListener(SongListAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }

    public void onClick(View view) {
        // The cast requires the adapter's mContext to hold an Activity, or the click throws
        // ClassCastException.
        AppUtils.showSongMenu((Activity)this.adapter.mContext, view, this.song);
    }
}
