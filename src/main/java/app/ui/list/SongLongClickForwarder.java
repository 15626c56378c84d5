/*
 * Forwards a long press to the owning adapter's longClickListener, tagging the view with the song
 * first. That listener's return value is ignored.
 */
package app.ui.list;

import android.view.View;

import com.lzx.starrysky.SongInfo;

public class SongLongClickForwarder implements View.OnLongClickListener {
    public final RecentSongAdapter owner;
    public final SongInfo song;

    public SongLongClickForwarder(RecentSongAdapter owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    public boolean onLongClick(View view) {
        if (this.owner.longClickListener != null) {
            view.setTag(this.song);
            this.owner.longClickListener.onLongClick(view);
        }

        // Returning false marks the long press as not consumed.
        return false;
    }
}
