package app.ui.list;

import android.app.Activity;
import android.view.View;

import app.media.AppUtils;

import com.lzx.starrysky.SongInfo;

public class SongInfoClickListener implements View.OnClickListener {
    public final RecentSongAdapter owner;
    public final SongInfo song;

    public SongInfoClickListener(RecentSongAdapter owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    public void onClick(View view) {
        // The cast requires the adapter's mContext to hold an Activity, or the click throws
        // ClassCastException.
        AppUtils.showFullSongMenu((Activity)this.owner.mContext, view, this.song);
    }
}
