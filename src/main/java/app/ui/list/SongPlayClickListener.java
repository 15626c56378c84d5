/*
 * Handles a tap on a SongListAdapter row. The adapter's mContext is the context used to start
 * MusicMVActivity. Other songs start playing through StarrySky by their SongInfo.
 */
package app.ui.list;

import android.view.View;

import com.cynenor.gomp3download.ui.MusicMVActivity;
import com.lzx.starrysky.SongInfo;

public class SongPlayClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final SongInfo song;

    public SongPlayClickListener(SongListAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }

    public void onClick(View view) {
        // Songs with isMv set open MusicMVActivity. All others go to StarrySky.with().playMusicByInfo instead.
        if (this.song.isMv) {
            MusicMVActivity.start(this.adapter.mContext, this.song);
        } else {
            com.lzx.starrysky.StarrySky.with().playMusicByInfo(this.song);
        }

    }
}
