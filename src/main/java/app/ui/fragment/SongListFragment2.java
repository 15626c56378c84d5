/*
 * Shows a list of songs with a swipe-to-refresh control, an empty view and an optional ad header
 * at position 2. Loading runs through one reusable SongLoadTask: onViewCreated and each swipe
 * cancel it and execute it again. doInBackground picks a source, and onSuccess fills songs, the
 * headers and the empty view. Row taps go through SongClickListener and SongDetailListener, which
 * reach back into SongAdapter and this fragment, and the reloadPending flag ties a swipe to one
 * layout animation when its results arrive.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.promo.PromoManager;
import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.lyric.AppConfig;
import app.lyric.ChartSongClient;
import app.lyric.SongRepository;
import app.media.AppUtils;
import app.ui.list.HeaderWrapperAdapter;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.dialog.MusicPlayerDetailDialog;
import com.lzx.starrysky.SongInfo;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import c.t.a.BackgroundTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SongListFragment2 extends SupportFragment {

    public static final String TAG = SongListFragment2.class.getSimpleName();

    /**
     * Passed to SongAdapter as its data; SongLoadTask clears and refills this same list.
     */
    public List<SongInfo> songs = new ArrayList<>();
    public SongAdapter songAdapter;
    /**
     * Created once with the fragment and reused for every load, always cancelled before each
     * execute.
     */
    public BackgroundTask<List<SongInfo>> loadTask = new SongLoadTask(this);
    public View emptyView;
    public RecyclerView recyclerView;
    public HeaderWrapperAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Starts true so the first successful load plays the layout animation; onSuccess clears it and
     * a swipe sets it again.
     */
    public boolean reloadPending = true;

    public class SongAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {

        /**
         * Shared by every row's SongDetailListener, which dismisses it before showing a new one.
         */
        public MusicPlayerDetailDialog detailDialog;
        // the enclosing fragment, used by the item click listeners
        public final SongListFragment2 owner = SongListFragment2.this;

        public SongAdapter(Context context, int layoutId, List<SongInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, Object item, int position) {
            SongInfo song = (SongInfo) item;
            TextView titleView = (TextView) viewHolder.getView(R.id.txt_music_track);
            titleView.setText(song.songName);
            TextView artistView = (TextView) viewHolder.getView(R.id.txt_music_title);
            artistView.setText(song.artist);
            ImageView coverView = (ImageView) viewHolder.getView(R.id.img_still);
            AppUtils.loadImage(song.songCover, coverView, R.drawable.song_placeholder);
            View moreButton = viewHolder.getView(R.id.buttonMore);
            // New listeners are made on each bind, each capturing the song bound at this position.
            moreButton.setOnClickListener(new SongClickListener(this, song));
            viewHolder.itemView.setOnClickListener(new SongDetailListener(this, song));
        }

    }

    public static class SongLoadTask extends BackgroundTask {

        public final SongListFragment2 owner;
        public int pageOffset = 0;

        public SongLoadTask(SongListFragment2 fragment) {
            owner = fragment;
        }

        @Override
        public Object doInBackground() throws InterruptedException {
            // run refresh helper
            c.t.a.TaskRunner.runOnUiThread(SongListFragment2.getHostActivity(owner),
                    new RefreshRunnable(this));
            // load ad
            AdManager.preloadNativeBanner("YOUR_PLACEMENT_ID");
            // load song in list
            List<SongInfo> songList = null;
            // In lyric mode, hot songs are loaded with no cache; otherwise the cache entry for the
            // current page offset is tried first.
            if (AppConfig.isLyricActive()) {
                songList = SongRepository.loadHotSongs();
            } else {
                // The key is the simple class name plus pageOffset: offset 0 reads
                // "SongListFragment20", and offset 70 reads "SongListFragment270".
                Object obj = c.a.a.s.ACache.get(App.appContext).getAsObject(SongListFragment2.class.getSimpleName() + pageOffset);
                if (obj instanceof List) {
                    songList = (List<SongInfo>) obj;
                } else {
                    // On a cache miss the chart is fetched; an empty result becomes null, so
                    // onSuccess shows the empty view.
                    songList = ChartSongClient.fetchChart(100);
                    if (songList == null || songList.size() <= 0) {
                        songList = null;
                    }
                }
            }
            return songList;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Object obj) {
            List<SongInfo> rs = (List<SongInfo>) obj;
            // The spinner is cleared after 100 ms on every result, empty or not, before any early
            // return.
            owner.refreshLayout.postDelayed(() -> owner.refreshLayout.setRefreshing(false), 100L);
            if (rs == null || rs.size() == 0) {
                SongListFragment2.getEmptyView(owner).setVisibility(View.VISIBLE);
            } else {
                SongListFragment2.getEmptyView(owner).setVisibility(View.GONE);
            }
            // An empty or null result leaves the previous songs and headers in place.
            if (rs == null || rs.size() == 0)
                return;
            // Songs and headers are touched only while the fragment is still added.
            if (!owner.isAdded())
                return;
            if (AppConfig.isLyricActive()) {
                owner.songs.clear();
                owner.songs.addAll(rs);
                owner.adapter.headers.clear();
                View nativeBannerView
                        = AdManager.getNativeBannerView(owner._mActivity);
                // With more than four songs a native banner is preferred, then the preloaded
                // MoPubAdManager view, then a promo view; with four or fewer the headers stay
                // empty after the clear above.
                if (nativeBannerView != null && owner.songs.size() > 4) {
                    owner.adapter.headers.put(2, new HeaderWrapperAdapter.HeaderItem(nativeBannerView, 2));
                } else if ((owner.songs.size() > 4)) {
                    View view
                            = MoPubAdManager.inflatePreloadedAd();
                    if (view == null && AppConfig.isLyricActive()) {
                        view = PromoManager.createPromoView(owner._mActivity);
                    }
                    if (view != null) {
                        owner.adapter.headers.put(2, new HeaderWrapperAdapter.HeaderItem(view, 2));
                    }
                }
                owner.recyclerView.getAdapter().notifyDataSetChanged();
                // Without a pending reload the update ends here, so the animation plays only for
                // the first load and after a swipe.
                if (!isReloadPending(owner)) {
                    return;
                }
            } else {
                // Only offset 0 writes to the cache, under the offset-0 key (the write runs after
                // pageOffset has moved on), and a copy, as rs is shuffled below.
                if (pageOffset == 0) {
                    Serializable page = new ArrayList<>(rs);
                    c.t.a.TaskRunner.getBackgroundHandler().post(() -> c.a.a.s.ACache.get(App.appContext)
                            .put(SongListFragment2.class.getSimpleName() + 0, page, 432000));
                }
                // Each successful non-lyric load adds 70, so after the first load the next one
                // looks up offset 70, then 140, and so on.
                pageOffset += 70;
                // The order changes on every load, including loads served from the cache.
                Collections.shuffle(rs);
                owner.songs.clear();
                owner.songs.addAll(rs);
                owner.adapter.headers.clear();
                View nativeBannerView
                        = AdManager.getNativeBannerView(owner._mActivity);
                if (nativeBannerView != null && owner.songs.size() > 4) {
                    owner.adapter.headers.put(2, new HeaderWrapperAdapter.HeaderItem(nativeBannerView, 2));
                } else if ((owner.songs.size() > 4)) {
                    View view
                            = MoPubAdManager.inflatePreloadedAd();
                    if (view == null && AppConfig.isLyricActive()) {
                        view = PromoManager.createPromoView(owner._mActivity);
                    }
                    if (view != null) {
                        owner.adapter.headers.put(2, new HeaderWrapperAdapter.HeaderItem(view, 2));
                    }
                }
                owner.recyclerView.getAdapter().notifyDataSetChanged();
                if (!isReloadPending(owner)) {
                    return;
                }
            }
            // prepare to show new loaded data
            owner.reloadPending = false;
            owner.recyclerView.scheduleLayoutAnimation();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        emptyView = view.findViewById(R.id.empty_view);

        refreshLayout = view.findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(_mActivity, R.color.accent_dark));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // prepare to load new data
                SongListFragment2.this.reloadPending = true;
                SongListFragment2.this.reloadData();
            }
        });

        recyclerView = view.findViewById(R.id.song_list);
        songAdapter = new SongAdapter(_mActivity, R.layout.item_song, songs);
        adapter = new HeaderWrapperAdapter(songAdapter);
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.appContext));

        // The same cancel-then-execute pair as reloadData starts the first load.
        c.t.a.TaskRunner.cancel(loadTask);
        c.t.a.TaskRunner.execute(loadTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onSuccess reads emptyView and refreshLayout from this view, so the task and its
        // MusicStore requests are stopped with it.
        c.t.a.TaskRunner.cancel(loadTask);
        b.w.MusicStore.cancelRequests(SongRepository.logTag);
    }

    public static boolean isReloadPending(SongListFragment2 fragment) {
        return fragment.reloadPending;
    }

    /**
     * requireHostActivity and getHostActivity both return _mActivity with no null check.
     */
    public static SupportActivity requireHostActivity(SongListFragment2 fragment) {
        return fragment._mActivity;
    }

    public static SupportActivity getHostActivity(SongListFragment2 fragment) {
        return fragment._mActivity;
    }

    public static View getEmptyView(SongListFragment2 fragment) {
        return fragment.emptyView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
            Bundle bundle) {
        return inflater.inflate(R.layout.fragment_song_list, null);
    }

    /**
     * The swipe listener sets reloadPending before calling this, so that load's success also plays
     * the layout animation.
     */
    public final void reloadData() {
        c.t.a.TaskRunner.cancel(loadTask);
        c.t.a.TaskRunner.execute(loadTask);
    }
}
