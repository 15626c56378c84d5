/*
 * Click listener for a song row's more button. It opens the full song menu for the SongInfo it was
 * built with, using the adapter's context as the host activity.
 */
package app.ui.fragment;

import android.app.Activity;
import android.view.View;

import app.media.AppUtils;

import com.lzx.starrysky.SongInfo;

public class SongClickListener implements View.OnClickListener {
    public final SongInfo info;
    public final SongListFragment2.SongAdapter adapter;

    public SongClickListener(SongListFragment2.SongAdapter adapter, SongInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // adapter.mContext must be an Activity, or the cast throws ClassCastException.
        AppUtils.showFullSongMenu((Activity) adapter.mContext, view, info);
    }
}
