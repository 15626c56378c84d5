/*
 * Handles a tap on a recent-song row. If the adapter has a clickListener, the tap goes there, with
 * the song as the view tag. Otherwise the whole list starts playing from this song.
 */
package app.ui.list;

import android.content.ContentValues;
import android.view.View;

import app.db.DownloadedTable;

import com.cynenor.gomp3download.App;
import com.lzx.starrysky.SongInfo;

public class RecentSongClickListener implements View.OnClickListener {
    public final RecentSongAdapter owner;
    public final SongInfo song;

    public RecentSongClickListener(RecentSongAdapter owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    public void onClick(View view) {
        if (this.owner.clickListener != null) {
            view.setTag(this.song);
            this.owner.clickListener.onClick(view);
        } else {
            // indexOf matches by equals and returns -1 when the song is no longer in the list.
            int index = this.owner.mDatas.indexOf(this.song);
            com.lzx.starrysky.StarrySky.with().playMusic(this.owner.mDatas, index);
            if (this.song.isLocalFile()) {
                c.t.a.TaskRunner.runInBackground(new Runnable() {
                    public void run() {
                        try {
                            ContentValues values = new ContentValues(1);
                            values.put("new", 0);
                            // This clears the "new" flag on every row where it is 1, not only on
                            // this song's row.
                            App.appContext.getContentResolver().update(DownloadedTable.CONTENT_URI, values, "new= ?", new String[]{"1"});
                        } catch (Throwable e) {
                            // Any failure in the update is swallowed.
                            e.getMessage();
                        }

                    }
                });
            }
        }

    }
}
