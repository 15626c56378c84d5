/*
 * Click listener for a whole song row. It opens a MusicPlayerDetailDialog for its song and starts
 * StarrySky playback of the adapter's full list from that song's position. The adapter's
 * detailDialog field is shared by every row's listener, and a showing dialog is dismissed first,
 * so these listeners keep at most one dialog open.
 */
package app.ui.fragment;

import android.view.View;

import com.lzx.starrysky.StarrySky;

import com.cynenor.gomp3download.ui.dialog.MusicPlayerDetailDialog;
import com.lzx.starrysky.SongInfo;

public class SongDetailListener implements View.OnClickListener {
    public final SongInfo info;
    public final SongListFragment2.SongAdapter adapter;

    public SongDetailListener(SongListFragment2.SongAdapter adapter, SongInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Any Throwable from the dialog or the StarrySky call is caught here, so a failed tap shows
        // nothing.
        try {
            if (adapter.detailDialog != null && adapter.detailDialog.isShowing()) {
                adapter.detailDialog.dismiss();
            }
            adapter.detailDialog = new MusicPlayerDetailDialog(SongListFragment2.requireHostActivity(adapter.owner), info);
            adapter.detailDialog.show();
            // indexOf relies on SongInfo equality; a song missing from mDatas gives -1 as the
            // start index.
            StarrySky.with().playMusic(adapter.owner.songAdapter.mDatas, adapter.owner.songAdapter.mDatas.indexOf(info));
        } catch (Throwable err) {
            try {
                err.getMessage();
            } catch (Throwable tx) {
                tx.getMessage();
            }
        }
    }
}
