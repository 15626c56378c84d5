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
        // Songs with o set open MusicMVActivity. All others go to c.p.b.d_2.f().a instead.
        if (this.song.o) {
            MusicMVActivity.start(this.adapter.mContext, this.song);
        } else {
            c.p.b.d_2.f().a(this.song);
        }

    }
}
