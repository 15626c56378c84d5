/*
 * Fetches a playlist's songs in doInBackground through b.w.MusicStore.getPlaylistSongs, keyed by
 * the owner's playlistId. onSuccess then refills the owner's song list, may place an ad view as a
 * header at position 2, and calls notifyDataSetChanged on the RecyclerView's adapter. The task
 * only works on SongListFragment fields, so that fragment's songs, adapter and songRecycler must
 * exist before onSuccess runs.
 */
package app.ui.fragment;

import android.view.View;

import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.ui.list.HeaderWrapperAdapter;

import com.facebook.ads.NativeAd;
import com.lzx.starrysky.SongInfo;

import c.t.a.BackgroundTask;

import java.util.ArrayList;

public class ListLoadTask extends BackgroundTask {
    public final SongListFragment owner;
    public ListLoadTask(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        return b.w.MusicStore.getPlaylistSongs(owner.playlistId);
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<SongInfo> songs = (ArrayList<SongInfo>) obj;
        // The list is emptied even when the load returns null, so a failed load shows no songs.
        owner.songs.clear();
        if (songs != null) {
            NativeAd ad = AdManager.getNativeAd();
            if (ad != null && songs.size() > 4) {
                owner.adapter.headers.clear();
                owner.adapter.headers.put(2, new HeaderWrapperAdapter.HeaderItem(
                        AdManager.renderNativeAd(owner.getActivity(), ad), 2));
            } else if ((songs.size() > 4)) {
                View view
                        = MoPubAdManager.inflateLoadedAd();
                if (view != null) {
                    owner.adapter.headers.clear();
                    owner.adapter.headers.put(2, new HeaderWrapperAdapter.HeaderItem(
                            view, 2));
                }
            }
            owner.songs.addAll(songs);
        }
        owner.songRecycler.getAdapter().notifyDataSetChanged();
    }
}
