/*
 * Lists new songs with pull-to-refresh. refreshSongs runs loadNewSongs in a background task and
 * shows the spinner through RefreshTask. On success it appends the batch to songs and may put a
 * native ad, MoPub view or promo header at position 2. The songs come from SongRepository when
 * lyric mode is enabled; otherwise they come from an ACache entry or a shuffled chart fetch.
 * Tapping a row replaces any open detail dialog and plays the list from that song.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.promo.PromoManager;
import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.lyric.AppConfig;
import app.lyric.ChartSongClient;
import app.lyric.SongRepository;
import app.ui.list.HeaderWrapperAdapter;
import app.ui.list.HeaderWrapperAdapter.HeaderItem;
import app.ui.list.RecentSongAdapter;

import c.a.a.s.ACache;
import com.lzx.starrysky.StarrySky;
import c.t.a.TaskRunner;

import com.facebook.ads.NativeAd;
import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.dialog.MusicPlayerDetailDialog;
import com.lzx.starrysky.SongInfo;

import me.yokeyword.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewSongsFragment extends SupportFragment {
    public RecyclerView songRecycler;
    public View emptyView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * The list is handed to RecentSongAdapter. refreshSongs appends to it rather than replacing
     * it, so each refresh adds its batch after the rows already there.
     */
    public List<SongInfo> songs = new ArrayList<>();
    public RecentSongAdapter listAdapter;
    public HeaderWrapperAdapter adapter;
    public MusicPlayerDetailDialog detailDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_songs, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views
        emptyView = view.findViewById(R.id.view_empty);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(App.appContext, R.color.colorAccent));
        // Pull-to-refresh stays disabled until its listener is attached below.
        swipeRefresh.setEnabled(false);

        // Song recycler
        songRecycler = view.findViewById(R.id.song_recycler);
        songRecycler.setHasFixedSize(true);
        songRecycler.setLayoutManager(new LinearLayoutManager(App.appContext));
        listAdapter = new RecentSongAdapter(_mActivity, R.layout.item_song_album_local, songs);
        adapter = new HeaderWrapperAdapter(listAdapter);
        songRecycler.setAdapter(adapter);

        progressBar = view.findViewById(R.id.progress_bar);
        // The load is asynchronous, so this indicator is hidden again further down in this same
        // method, before the load finishes.
        progressBar.setVisibility(View.VISIBLE);

        // Load the songs
        refreshSongs();

        // Any open detail dialog is dismissed first, so only one exists at a time. Playback starts
        // at the tapped song within listAdapter.mDatas, and any error is swallowed.
        listAdapter.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SongInfo song = (SongInfo) view.getTag();
                    if (detailDialog != null && detailDialog.isShowing()) {
                        detailDialog.dismiss();
                    }
                    detailDialog = new MusicPlayerDetailDialog(_mActivity, song);
                    detailDialog.show();
                    StarrySky.with().playMusic(listAdapter.mDatas,
                        listAdapter.mDatas.indexOf(song));
                } catch (Throwable e) {
                    // The message is read and discarded, so any failure in the tap handler leaves
                    // no trace.
                    e.getMessage();
                }
            }
        };

        progressBar.setVisibility(View.GONE);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshSongs();
            }
        });

        // Reflects the list at view creation; onSuccess sets the empty view again from each loaded
        // batch.
        if (songs.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from doInBackground, so it runs off the UI thread. It returns null when the chart
     * fetch fails, and onSuccess then skips adding rows.
     */
    public ArrayList loadNewSongs() {
        // This branch skips the cache entirely and returns whatever
        // SongRepository.loadSearchSongs() gives.
        if (AppConfig.isLyricEnabled()) {
            return SongRepository.loadSearchSongs();
        } else {
            // Try loading from cache
            try {
                Object cachedData = ACache.get(App.appContext).getAsObject("newsongs");
                // Any non-ArrayList value, or a read failure, falls through to a fresh fetch.
                if (cachedData instanceof ArrayList) {
                    return (ArrayList<SongInfo>) cachedData;
                }
            } catch (Throwable e) {
                e.getMessage();
            }
            // If there is no cached data, retrieve it
            ArrayList<SongInfo> songs = ChartSongClient.fetchChart(770);
            if (songs != null) {
                // Shuffle the items
                Collections.shuffle(songs);
                // Save into cache
                try {
                    ACache.get(App.appContext).put("newsongs", songs, 345600);
                } catch (Throwable e) {
                    e.getMessage();
                }
                return songs;
            } else {
                return null;
            }
        }
    }

    public void refreshSongs() {
        // Load the songs in the background
        TaskRunner.execute(new c.t.a.BackgroundTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                // Posts RefreshTask to the UI thread before the load begins, so the spinner
                // appears while loadNewSongs runs.
                TaskRunner.runOnUiThread(new RefreshTask(NewSongsFragment.this));
                return loadNewSongs();
            }

            @Override
            public void onSuccess(Object result) {
                // Hide the loading indicators
                ArrayList<SongInfo> newSongs = (ArrayList<SongInfo>) result;
                progressBar.setVisibility(View.GONE);
                // Stopping the spinner is delayed by 100 ms through the view's message queue
                // rather than done at once.
                swipeRefresh.postDelayed(() -> swipeRefresh.setRefreshing(false), 100);
                // Reflects only this batch: a refresh that returns null or nothing shows the empty
                // view even when songs already holds earlier rows.
                if (newSongs != null && newSongs.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                // Stop here if there is nothing to add or the fragment is gone
                if (newSongs == null || !NewSongsFragment.this.isAdded()) {
                    return;
                }

                // The count includes any header. For example, a first load of 10 songs with no
                // header shown gives old 0 and increase 11. A later 10-song refresh with one
                // header shown gives old 11 and increase 10.
                int old = songRecycler.getAdapter().getItemCount();
                int increase = newSongs.size();
                // A header already shown is replaced in place and adds no row.
                int shownHeaders = adapter.headers.size();

                // Show Ads/native
                NativeAd nativeAd = AdManager.getNativeAd();
                // The Facebook native ad takes priority when this batch has more than 4 songs; the
                // MoPub view and then the promo view are fallbacks.
                if (nativeAd != null && newSongs.size() > 4) {
                    // Facebook ad add
                    adapter.headers.clear();
                    HeaderItem header = new HeaderItem(
                            AdManager.renderNativeAd(NewSongsFragment.this.getActivity(), nativeAd), 2);
                    adapter.headers.put(2, header);
                    // A new header adds one row, so the inserted range grows by one.
                    increase += 1 - shownHeaders;
                } else if (newSongs.size() > 4) {
                    View moPubView = MoPubAdManager.inflateLoadedAd();
                    if (moPubView == null && AppConfig.isLyricActive()) {
                        moPubView = PromoManager.createPromoView(NewSongsFragment.this._mActivity);
                    }
                    if (moPubView != null) {
                        adapter.headers.clear();
                        HeaderItem header = new HeaderItem(moPubView, 2);
                        adapter.headers.put(2, header);
                        increase += 1 - shownHeaders;
                    }
                }

                // Add the songs to the list
                songs.addAll(newSongs);
                // Announces the appended range at the old end of the list; a header newly placed
                // at position 2 is counted in increase, not announced at its own position.
                songRecycler.getAdapter().notifyItemRangeInserted(old, increase);
            }
        });
    }
}
