/*
 * Base of the song list tabs inside SearchFragment. It shows songs in a RecyclerView and leaves
 * the fetching to each subclass's loadSongs, resetPage and hasMorePages. search and loadData store
 * the keyword and start reloadSongs. reloadSongs calls loadSongs inside a background task, filters
 * the returned songs, inserts an ad row, and then replaces or extends the shared songs list
 * depending on the first-page flag. After each result it adds or updates an infinite-scroll
 * helper, whose onLoadMore calls reloadSongs again for the next page. onDestroyView removes that
 * helper and restores the list's own adapter and span lookup.
 */
package app.cynenor.songlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.StringDecryptor;
import app.ads.promo.PromoManager;
import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.lyric.AppConfig;
import app.lyric.SongRepository;
import app.ui.list.HeaderWrapperAdapter;
import app.ui.list.RecentSongAdapter;

import com.facebook.ads.NativeAd;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.dialog.MusicPlayerDetailDialog;
import com.cynenor.gomp3download.ui.widget.LoadingEmptyView;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SongListFragment extends LazyLoadFragment {
    public static final String TAG = SongListFragment.class.getSimpleName();

    /**
     * Wraps songAdapter so that extra views can be placed at given adapter positions; this
     * wrapper, not songAdapter, is set on the RecyclerView.
     */
    public HeaderWrapperAdapter wrapperAdapter;
    public RecentSongAdapter songAdapter;
    /**
     * Backing data for songAdapter: a first page clears and refills it, and later pages append to
     * it.
     */
    public ArrayList<SongInfo> songs = new ArrayList<>();

    public RecyclerView recyclerView;
    public com.paginate.Paginate pagination;
    /**
     * The latest background load; reloadSongs cancels it before starting another.
     */
    public c.t.a.BackgroundTask loadTask;
    /**
     * loadingMore is set when the helper asks for more and cleared once a result arrives with more
     * pages, or when paging ends while the helper exists.
     */
    public boolean loadingMore;
    /**
     * Set when loadSongs reports no further pages, after which the helper stops asking for more.
     */
    public boolean noMoreData;
    /**
     * Links the pagination helper to this fragment: it reads the two flags above, and onLoadMore
     * marks a load as running and then fetches the next page.
     */
    public com.paginate.Paginate.Callbacks paginationCallbacks = new com.paginate.Paginate.Callbacks() {
        @Override
        public boolean hasLoadedAllItems() {
            return noMoreData;
        }

        @Override
        public boolean isLoading() {
            return loadingMore;
        }

        @Override
        public void onLoadMore() {
            loadingMore = true;
            reloadSongs();
        }
    };

    public LoadingEmptyView loadingView;
    /**
     * Query passed to the subclass loaders. It is set by search and loadData and restored from
     * saved state in onViewCreated.
     */
    public String keyword;
    public SearchFragment searchFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.music_base_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must be a SearchFragment; any other parent throws a ClassCastException here.
        searchFragment = (SearchFragment) getParentFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null recyclerView tells a result that arrives late not to touch the old view.
        recyclerView = null;
        if (pagination != null) {
            // Detach the pagination helper and give the list back its own adapter
            com.paginate.recycler.RecyclerPaginate paginate = (com.paginate.recycler.RecyclerPaginate) pagination;
            // Removing the scroll listener stops the helper from requesting pages for a destroyed
            // view.
            paginate.recyclerView.removeOnScrollListener(paginate.mOnScrollListener);
            if (paginate.recyclerView.getAdapter() instanceof com.paginate.recycler.WrapperAdapter) {
                RecyclerView.Adapter userAdapter = ((com.paginate.recycler.WrapperAdapter) paginate.recyclerView.getAdapter()).wrappedAdapter;
                userAdapter.unregisterAdapterDataObserver(paginate.mDataObserver);
                paginate.recyclerView.setAdapter(userAdapter);
            }
            // Grid layouts also get their original span lookup back, and the helper is dropped so
            // that a later view builds a fresh one.
            if (paginate.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                com.paginate.recycler.WrapperSpanSizeLookup spanSizeLookup = paginate.wrapperSpanSizeLookup;
                if (spanSizeLookup != null) {
                    GridLayoutManager.SpanSizeLookup wrappedLookup = spanSizeLookup.wrappedSpanSizeLookup;
                    ((GridLayoutManager) paginate.recyclerView.getLayoutManager()).setSpanSizeLookup(wrappedLookup);
                }
            }
            pagination = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadingView = view.findViewById(R.id.loadingView);

        if (savedInstanceState != null) {
            // The keyword is restored under a fixed key, so a recreated view can reload its
            // results through the check at the end of this method.
            keyword = savedInstanceState.getString(StringDecryptor.decrypt(""));
        }

        songAdapter = new RecentSongAdapter(_mActivity, R.layout.lyric_list_item_song_list, songs);
        // A tap opens the player detail dialog for the song stored in the row's tag, then starts
        // playback of the adapter's list at that song's index.
        songAdapter.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SongInfo songInfo = (SongInfo) view.getTag();
                    me.yokeyword.fragmentation.SupportActivity activity = requireHostActivity(SongListFragment.this);
                    MusicPlayerDetailDialog dialog = new MusicPlayerDetailDialog(activity, songInfo);
                    dialog.show();

                    com.lzx.starrysky.StarrySky.with().playMusic(songAdapter.mDatas, songAdapter.mDatas.indexOf(songInfo));
                } catch (Throwable throwable) {throwable.getMessage();}
            }
        };

        wrapperAdapter = new HeaderWrapperAdapter(songAdapter);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Touching the list clears focus from the parent's search field. Returning false lets the
        // list still scroll and handle clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    searchFragment.clearSearchFocus();
                } catch (Throwable e) {e.printStackTrace();}
                return false;
            }
        });
        recyclerView.setAdapter(wrapperAdapter);

        // Reloads at once when a keyword is already known, for example one restored from saved
        // state or set by search before the view existed.
        if (!TextUtils.isEmpty(keyword)) {
            reloadSongs();
        }
    }

    /**
     * Matches the class name against the known subclasses and creates a new instance of the one it
     * names. An unlisted class gives null.
     */
    public static SongListFragment newInstanceOf(Class clazz) {
        if (clazz.getName().equals(LocalSongLoader.class.getName())) {
            return new LocalSongLoader();
        } else if (clazz.getName().equals(SearchSongListFragment.class.getName())) {
            return new SearchSongListFragment();
        } else if (clazz.getName().equals(ShuffledSongListFragment.class.getName())) {
            return new ShuffledSongListFragment();
        } else if (clazz.getName().equals(RemoteSearchLoader.class.getName())) {
            return new RemoteSearchLoader();
        } else if (clazz.getName().equals(OffsetSongListFragment.class.getName())) {
            return new OffsetSongListFragment();
        } else if (clazz.getName().equals(PagedSongLoader.class.getName())) {
            return new PagedSongLoader();
        } else if (clazz.getName().equals(SinglePageSongListFragment.class.getName())) {
            return new SinglePageSongListFragment();
        } else if (clazz.getName().equals(ChartSongListFragment.class.getName())) {
            return new ChartSongListFragment();
        } else if (clazz.getName().equals(NumberedSongListFragment.class.getName())) {
            return new NumberedSongListFragment();
        } else if (clazz.getName().equals(RemoteSongLoader.class.getName())) {
            return new RemoteSongLoader();
        } else if (clazz.getName().equals(SignedSongListFragment.class.getName())) {
            return new SignedSongListFragment();
        } else
            return null;
    }

    /**
     * Runs on the background thread. It returns the songs with a flag that is true for a first
     * page, or null on failure.
     */
    public abstract Pair<Boolean,ArrayList<SongInfo>> loadSongs();
    public abstract void resetPage();
    /**
     * Read after each load to decide whether the pagination helper stays active, and before a load
     * to decide whether to show the full-screen spinner.
     */
    public abstract boolean hasMorePages();

    /**
     * Returns false for a null or empty string. Otherwise it removes matches of a fixed pattern,
     * lowercases what is left and checks for any key as a substring. Keys are not lowercased, so a
     * key with capital letters never matches.
     */
    public final boolean containsAnyKeyword(String str, String[] keysToCheck) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        str = str.replaceAll(StringDecryptor.decrypt(""), "").toLowerCase();
        for (String key : keysToCheck) {
            if (str.contains(key)) {
                return true;
            }
        }

        return false;
    }

    public static me.yokeyword.fragmentation.SupportActivity requireHostActivity(SongListFragment fragment) {
        // Returns the library's _mActivity field, which is set only while the fragment is
        // attached.
        return fragment._mActivity;
    }

    public final void reloadSongs() {
        // Nothing loads before onAttach has set the parent search screen.
        if (searchFragment == null) return;

        if (loadTask != null) {
            // Cancels the previous task so that only the newest request fills the list.
            c.t.a.TaskRunner.cancel(loadTask);
        }
        String tag = StringDecryptor.decrypt("") + hasMorePages();
        // The full-screen spinner appears only when no further pages are expected, as after
        // resetPage. While paging, the helper's own loading row shows progress instead.
        if (!hasMorePages()) {
            if (loadingView != null) {
                loadingView.showLoading();
            }
        }
        loadTask = new c.t.a.BackgroundTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                // Ad loading is started on the background thread before the songs are fetched.
                AdManager.loadBackupNativeAds(StringDecryptor.decrypt(""));

                return loadSongs();
            }

            @Override
            public void onSuccess(Object value) {
                // The raw cast assumes loadSongs' pair type. A null pair means the loader failed
                // and goes to the empty message at the bottom.
                Pair<Boolean, List<SongInfo>> paginatedSongs = (Pair) value;
                if (paginatedSongs != null) {
                    boolean isFirstPage = paginatedSongs.first;
                    List<SongInfo> newSongs = paginatedSongs.second;

                    // A result for a fragment that is no longer added is dropped, but the branch
                    // for a null pair below still runs.
                    if (isAdded()) {
                        if (loadingView != null) {
                            loadingView.hide();
                        }
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        // Filtering works on the loader's own list through iterators, so removed
                        // songs never reach the adapter.
                        if (null != newSongs && newSongs.size() > 0) {
                            // Filter some songs
                            String[] blockedWords = SongRepository.getBlockedWords();
                            Iterator<SongInfo> it, it2;

                            it = newSongs.iterator();
                            while (it.hasNext()) {
                                SongInfo songInfo = it.next();
                                // Songs whose name or artist matches a word from the repository's
                                // blocked list are dropped first.
                                if (containsAnyKeyword(songInfo.songName, blockedWords) || containsAnyKeyword(songInfo.artist, blockedWords)) {
                                    it.remove();
                                    continue;
                                }

                                String title = songInfo.songName.toLowerCase();
                                // A title is dropped if it contains certain single strings or
                                // certain combinations of strings. Because && binds tighter than
                                // ||, each combination must be present as a whole.
                                if (title.contains(StringDecryptor.decrypt("")) || title.contains(StringDecryptor.decrypt("")) || title.contains(StringDecryptor.decrypt(""))
                                        || title.contains(StringDecryptor.decrypt("")) && title.contains(StringDecryptor.decrypt(""))
                                        || title.contains(StringDecryptor.decrypt("")) && title.contains(StringDecryptor.decrypt("")) && title.contains(StringDecryptor.decrypt(""))
                                        || title.contains(StringDecryptor.decrypt("")) && title.contains(StringDecryptor.decrypt(""))
                                        || title.contains(StringDecryptor.decrypt("")) && title.contains(StringDecryptor.decrypt("")) && title.contains(StringDecryptor.decrypt(""))
                                        || title.contains(StringDecryptor.decrypt("")) || title.contains(StringDecryptor.decrypt(""))) {
                                    it.remove();
                                    continue;
                                }
                                // Check artist
                                String artist = songInfo.artist.toLowerCase();
                                // An artist is dropped only when both strings appear.
                                if (artist.contains(StringDecryptor.decrypt("")) && artist.contains(StringDecryptor.decrypt(""))) {
                                    it.remove();
                                    continue;
                                }
                            }

                            // The shared tag list is split from its source text on first use, or
                            // again whenever it is empty, and then kept in the repository's static
                            // field.
                            if (null == SongRepository.filterTags || SongRepository.filterTags.length == 0) {
                                SongRepository.filterTags = SongRepository.filterTagsSource.split(StringDecryptor.decrypt(""));
                            }
                            String[] filterTags = SongRepository.filterTags;
                            it2 = newSongs.iterator();
                            while (it2.hasNext()) {
                                SongInfo song = it2.next();
                                if (containsAnyKeyword(song.songName, filterTags) || containsAnyKeyword(song.artist, filterTags)) {
                                    it2.remove();
                                    continue;
                                }
                            }

                            // A first page removes old header rows, adds at most one ad row and
                            // replaces all songs, so a new search starts from a clean list.
                            if (isFirstPage) {
                                wrapperAdapter.headers.clear();
                                int offset = wrapperAdapter.getItemCount();
                                NativeAd ad = AdManager.getNativeAd();
                                // An ad row appears only when more than 4 songs remain. A native
                                // ad is preferred; otherwise a loaded MoPubAdManager view is used,
                                // and a promo view only when AppConfig.isLyricActive.
                                if (ad != null && newSongs.size() > 4) {
                                    HeaderWrapperAdapter.HeaderItem headerItem = new HeaderWrapperAdapter.HeaderItem(
                                            AdManager.renderNativeAd(getActivity(), ad), 2);
                                    // The header is keyed at the item count read after the clear,
                                    // plus 2.
                                    wrapperAdapter.headers.put(offset + 2, headerItem);
                                } else if (newSongs.size() > 4){
                                    View v = MoPubAdManager.inflateLoadedAd();
                                    if (v == null && AppConfig.isLyricActive()) {
                                        v = PromoManager.createPromoView(_mActivity);
                                    }
                                    if (v != null) {
                                        HeaderWrapperAdapter.HeaderItem headerItem = new HeaderWrapperAdapter.HeaderItem(v, 2);
                                        wrapperAdapter.headers.put(offset + 2, headerItem);
                                    }
                                }

                                songs.clear();
                                songs.addAll(newSongs);
                                wrapperAdapter.notifyDataSetChanged();
                            } else {
                                // The count before appending marks where the new rows begin and
                                // where the next ad row goes.
                                int offset = wrapperAdapter.getItemCount();
                                NativeAd ad = AdManager.getNativeAd();
                                int itemCount = newSongs.size();
                                if (ad != null && newSongs.size() > 4) {
                                    HeaderWrapperAdapter.HeaderItem headerItem = new HeaderWrapperAdapter.HeaderItem(
                                            AdManager.renderNativeAd(getActivity(), ad), offset + 2);
                                    wrapperAdapter.headers.put(offset + 2, headerItem);
                                    // The count includes the ad row so that the range notified
                                    // below covers it.
                                    itemCount++;
                                } else if (newSongs.size() > 4){
                                    View v = MoPubAdManager.inflateLoadedAd();
                                    if (v == null && AppConfig.isLyricActive()) {
                                        v = PromoManager.createPromoView(_mActivity);
                                    }
                                    if (v != null) {
                                        HeaderWrapperAdapter.HeaderItem headerItem = new HeaderWrapperAdapter.HeaderItem(v, offset + 2);
                                        wrapperAdapter.headers.put(offset + 2, headerItem);
                                        itemCount++;
                                    }
                                }

                                songs.addAll(newSongs);
                                // For example, with 30 rows shown and 50 new songs plus an ad, 51
                                // items are reported as inserted from position 30.
                                wrapperAdapter.notifyItemRangeInserted(offset, itemCount);
                            }
                        } else {
                            // An empty first page shows the empty message, while an empty later
                            // page changes nothing on screen.
                            if (isFirstPage) {
                                loadingView.showMessage(_mActivity.getString(R.string.song_list_empty));
                            }
                        }

                        // hasMorePages now reflects the state that loadSongs just updated.
                        if (hasMorePages()) {
                            if (pagination == null && recyclerView != null) {
                                // Attach the pagination helper once the list is ready
                                if (recyclerView.getAdapter() == null) {
                                    // Both checks hold after onViewCreated, which sets the layout
                                    // manager and the wrapper adapter before any load.
                                    throw new IllegalStateException("Adapter needs to be set!");
                                }
                                if (recyclerView.getLayoutManager() == null) {
                                    throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
                                }
                                com.paginate.recycler.LoadingListItemCreator loadingItemCreator = com.paginate.recycler.LoadingListItemCreator.DEFAULT;
                                com.paginate.recycler.DefaultLoadingListItemSpanLookup spanSizeLookup = new com.paginate.recycler.DefaultLoadingListItemSpanLookup(recyclerView.getLayoutManager());
                                // With the threshold of 5 and a loading row, the helper calls
                                // onLoadMore when the user scrolls within 5 items of the end.
                                pagination = new com.paginate.recycler.RecyclerPaginate(recyclerView, paginationCallbacks, 5, true, loadingItemCreator, spanSizeLookup);
                            }

                            // None once the view is gone (onDestroyView drops the list and the helper).
                            if (pagination != null) {
                                pagination.setHasMoreDataToLoad(true);
                            }
                            // Clearing loadingMore lets the helper ask for the next page again.
                            loadingMore = false;
                            noMoreData = false;
                        } else {
                            // The flags change only when a helper exists, so paging that was never
                            // offered leaves them untouched.
                            if (null != pagination) {
                                pagination.setHasMoreDataToLoad(false);
                                loadingMore = false;
                                noMoreData = true;
                            }
                        }
                    }
                } else {
                    // A null result, which loaders return on errors, shows the empty message.
                    loadingView.showMessage(_mActivity.getString(R.string.song_list_empty));
                }
            }
        };

        c.t.a.TaskRunner.execute(loadTask);
    }

    @Override
    public void loadData() {
        // Searches only when the parent's query is non-empty and differs from the current keyword,
        // so showing the tab again with the same query does not refetch.
        if (!TextUtils.isEmpty(searchFragment.getSearchQuery()) && !searchFragment.getSearchQuery().equals(keyword)) {
            keyword = searchFragment.getSearchQuery();
            search(keyword);
        }
    }

    public void search(String keyword) {
        try {
            // An empty keyword is ignored and the current list stays as it is.
            if (TextUtils.isEmpty(keyword)) return;

            this.keyword = keyword;

            // The keyword is stored before this check, so a fragment that is not added yet still
            // gets it and loads it from onViewCreated.
            if (!isAdded()) return;

            // Resetting the paging state first makes the next result a first page, so it replaces
            // the list instead of being appended.
            resetPage();
            reloadSongs();
        } catch (Throwable throwable) { throwable.printStackTrace(); }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();

        try {
            // Stops EventBus delivery to this fragment while it is hidden; any error from the call
            // is only printed.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        } catch (Throwable e) {e.printStackTrace();}
    }
}
