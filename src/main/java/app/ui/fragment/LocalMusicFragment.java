/*
 * Shows in-progress downloads and downloaded songs in one list. onStart posts LocalMusicLoader to
 * fill both volatile lists off the UI thread. It also registers two content observers, which
 * onStop removes. Each observer calls loadData for its own table, and loadData reloads just one
 * list in the background before calling updateAdapter. updateAdapter rebuilds items on the UI
 * thread, downloads first, then songs, and on song reloads may place an ad or promo header at
 * position 2. Two item delegates pick a row layout by the item's class and wire up playback and
 * download controls.
 */
package app.ui.fragment;

import android.database.ContentObserver;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;
import b.w.MusicStore;

import app.ads.promo.PromoManager;
import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.db.DownloadDao;
import app.db.DownloadedTable;
import app.db.DownloadingTable;
import app.lyric.AppConfig;
import app.lyric.SongCache;
import app.media.AppUtils;
import app.model.DownloadInfo;
import app.ui.list.HeaderWrapperAdapter;
import app.ui.list.HeaderWrapperAdapter.HeaderItem;

import c.o.a.l.DownloadRunner;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzx.starrysky.StarrySky;
import c.t.a.TaskRunner;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.afollestad.materialdialogs.RatingActivity;
import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.MusicMVActivity;
import com.lzx.starrysky.SongInfo;

import me.yokeyword.fragmentation.SupportFragment;

import java.io.File;
import java.util.ArrayList;

public class LocalMusicFragment extends SupportFragment {
    /**
     * Backing list shared by reference with the MultiItemTypeAdapter; it is cleared and refilled
     * only inside updateAdapter's UI-thread runnable, then the wrapper is notified.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Wraps the multi-type adapter and keeps header views in a map keyed by position;
     * updateAdapter rewrites that map on song reloads.
     */
    public HeaderWrapperAdapter adapter;
    public RecyclerView recyclerView;

    public View emptyView;
    /**
     * Volatile because loadData and LocalMusicLoader write these lists on the background handler
     * while updateAdapter and the click handlers read them on the UI thread.
     */
    public volatile ArrayList<SongInfo> localSongs;
    public volatile ArrayList<DownloadInfo> downloadTasks;
    /**
     * Held per fragment instance, so the rating prompt appears at most once for each instance.
     */
    public boolean hasShownRating = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes get no LayoutParams from the
        // container here.
        return inflater.inflate(R.layout.activity_downloads_local, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.text_empty);

        // Get and display the path
        TextView storagePath = view.findViewById(R.id.storage_path);
        // Any Throwable from the storage lookup is only printed, and the path TextView keeps its
        // layout text.
        try {
            if (AppUtils.getStorageDir() != null) {
                storagePath.setText(AppUtils.getStorageDir().getPath());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Setup RecyclerView
        recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter is given the same items list, so changes made by updateAdapter become
        // visible once the wrapper is notified.
        com.zhy.adapter.recyclerview.MultiItemTypeAdapter multiTypeAdapter = new com.zhy.adapter.recyclerview.MultiItemTypeAdapter(_mActivity, items);
        // The adapter chooses a delegate through isForViewType: DownloadInfo rows use
        // DownloadItemBinder, SongInfo rows use SongItemBinder.
        multiTypeAdapter.addItemViewDelegate(new DownloadItemBinder());
        multiTypeAdapter.addItemViewDelegate(new SongItemBinder());
        // The RecyclerView gets the header wrapper, not the inner adapter, so updateAdapter's
        // getAdapter().notifyDataSetChanged() reaches the wrapper with its headers.
        adapter = new HeaderWrapperAdapter(multiTypeAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.appContext));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Load data
        TaskRunner.getBackgroundHandler().post(new LocalMusicLoader(this));
        // Observe data. Each table has its own observer, so a change reloads only the matching
        // list. Both are removed again in onStop.
        App.appContext.getContentResolver().registerContentObserver(
            DownloadingTable.CONTENT_URI, false, downloadObserver);
        App.appContext.getContentResolver().registerContentObserver(
            DownloadedTable.CONTENT_URI, false, songObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show the rating dialog once, when there are local songs
        if (localSongs != null && localSongs.size() > 0 && !hasShownRating) {
            hasShownRating = true;
            RatingActivity.show(App.appContext, null, App.appContext.getString(R.string.message_rate_app));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means table changes made while stopped are not delivered; the full
        // reload posted by the next onStart picks them up instead.
        App.appContext.getContentResolver().unregisterContentObserver(downloadObserver);
        App.appContext.getContentResolver().unregisterContentObserver(songObserver);
    }

    /**
     * true reloads only downloadTasks, false reloads only localSongs; the other list keeps its
     * last value and is merged back in by updateAdapter.
     */
    public final void loadData(final boolean isDownload) {
        // Load data
        TaskRunner.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // Load data
                if (isDownload) {
                    downloadTasks = DownloadDao.queryAll();
                } else {
                    localSongs = MusicStore.getDownloadedSongs(App.appContext);
                }
                // Runs on the background thread; the UI work goes through TaskRunner.runOnUiThread with this
                // fragment.
                updateAdapter(isDownload);
            }
        });
    }

    /**
     * The flag does not pick which lists are shown, since both are always merged; it only decides
     * whether the header banner is rebuilt.
     */
    public final void updateAdapter(final boolean isDownload) {
        // Update the adapter
        TaskRunner.runOnUiThread(this, new Runnable() {
            @Override
            public void run() {
                // The callback can arrive after the view is gone; if isAdded() is false or there is no
                // RecyclerView, there is nothing to refresh.
                if (!isAdded() || recyclerView == null) {
                    return;
                }
                // Collect items
                items.clear();
                // Downloads come before songs. For example, 2 tasks and 3 songs give download rows
                // at 0–1 and song rows at 2–4, before any header is applied.
                if (downloadTasks != null && downloadTasks.size() > 0) {
                    items.addAll(downloadTasks);
                }
                if (localSongs != null && localSongs.size() > 0) {
                    items.addAll(localSongs);
                }
                // Update visibility
                if (items.size() == 0) {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                // Update banner
                if (!isDownload) {
                    adapter.headers.clear();
                    View bannerView = AdManager.getNativeBannerView(_mActivity);
                    adapter.headers.clear();
                    // A header is placed at key 2 only when items holds more than 4 entries. With
                    // 5 entries the native banner is used if it exists; with 4 the map stays empty
                    // after the clear.
                    if (bannerView != null && items.size() > 4) {
                        HeaderItem header = new HeaderItem(bannerView, 2);
                        adapter.headers.put(2, header);
                    } else if (items.size() > 4) {
                        View moPubView = MoPubAdManager.inflatePreloadedAd();
                        if (moPubView == null && AppConfig.isLyricActive()) {
                            moPubView = PromoManager.createPromoView(_mActivity);
                        }
                        if (moPubView != null) {
                            HeaderItem header = new HeaderItem(moPubView, 2);
                            adapter.headers.put(2, header);
                        }
                    }
                }
                // Update the adapter
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds a SongInfo row: title, artist, cover and video badge. A tap opens the MV screen or
     * plays the local list starting at this song.
     */
    public class SongItemBinder implements ItemViewDelegate<Object> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_song_album_local;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof SongInfo;
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {
            // The cast cannot fail, because isForViewType sends only SongInfo items to this
            // delegate.
            final SongInfo song = (SongInfo) item;
            
            TextView title = (TextView) holder.getView(R.id.title_song);
            title.setText(song.songName);

            TextView subtitle = (TextView) holder.getView(R.id.subtitle);
            subtitle.setText(song.artist);

            ImageView thumbnail = (ImageView) holder.getView(R.id.thumbnail);
            AppUtils.loadImage(song.songCover, thumbnail, R.drawable.noimage_rounded);


            // The badge is set in both branches because holders are recycled and may still show a
            // previous row's state.
            if (song.isMv) {
                holder.getView(R.id.is_video).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.is_video).setVisibility(View.GONE);
            }

            // Click menu
            holder.getView(R.id.menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showFullSongMenu(_mActivity, view, song);
                }
            });

            // Click item
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (song.isMv) {
                        MusicMVActivity.start(_mActivity, song);
                    } else {
                        // Plays the whole localSongs queue from the tapped song's index. When
                        // localSongs is null or empty, only this song is played.
                        if (localSongs != null && localSongs.size() > 0) {
                            StarrySky.with().playMusic(localSongs, localSongs.indexOf(song));
                        } else {
                            StarrySky.with().playMusicByInfo(song);
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds a DownloadInfo row: cover, title, two progress values, a status and speed text, and a
     * menu to pause, retry or cancel.
     */
    public class DownloadItemBinder implements ItemViewDelegate<Object> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_song_album_download;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof DownloadInfo;
        }

        @Override
        public void convert(final ViewHolder holder, Object item, int position) {
            final DownloadInfo info = (DownloadInfo) item;

            ImageView thumbnail = (ImageView) holder.getView(R.id.thumbnail);
            AppUtils.loadImage(info.image, thumbnail, R.drawable.noimage_rounded);

            TextView title = (TextView) holder.getView(R.id.title);
            title.setText(info.title);

            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_bar);
            // Primary progress is a third of the downloaded fraction; secondary is the full
            // fraction. For 600 of 1000 bytes, primary is 600/3/1000*100 = 20 and secondary is 60.
            // If totalBytes is 0, the float division gives NaN or infinity, which the int cast
            // turns into 0 or Integer.MAX_VALUE.
            progressBar.setMax(100);
            progressBar.setProgress((int) (info.completedBytes * 1.0f / 3.0f / info.totalBytes * 1.0f * 100.0f));
            progressBar.setSecondaryProgress((int) ((float) info.completedBytes / (float) info.totalBytes * 100.0f));

            TextView percentage = (TextView) holder.getView(R.id.percentage);
            // The label shows the primary value after the ProgressBar clamps it to 0–100, so 600
            // of 1000 bytes reads "20%".
            percentage.setText(String.valueOf(progressBar.getProgress()) + "%");

            TextView status = (TextView) holder.getView(R.id.status);
            TextView speed = (TextView) holder.getView(R.id.speed);
            // Each status code chooses a text resource, and every case except the default hides
            // the speed line.
            switch (info.status) {
                case -2:
                    status.setText(R.string.status_conversion_failed);
                    speed.setVisibility(View.GONE);
                    break;
                case 6:
                    status.setText(R.string.status_download_completed);
                    speed.setVisibility(View.GONE);
                    break;
                case 1:
                case 0:
                    status.setText(R.string.status_preparing);
                    speed.setVisibility(View.GONE);
                    break;
                case -1:
                    status.setText(R.string.message_download_error);
                    speed.setVisibility(View.GONE);
                    break;
                default:
                    // Integer division splits the speed: 10 gives 3 on the status line and 7 on
                    // the speed line. Each part is multiplied by 1024 because
                    // Formatter.formatFileSize expects bytes.
                    if (info.speed != 0) {
                        // A third of the speed goes to the status line, the rest to the speed line
                        int conversionSpeed = info.speed / 3;
                        // Show conversion speed
                        status.setText(String.format(LocalMusicFragment.this.getString(R.string.status_conversion_speed),
                            Formatter.formatFileSize(App.appContext, conversionSpeed * 1024)));
                        // Show download speed
                        speed.setText(String.format(LocalMusicFragment.this.getString(R.string.status_download_speed),
                            Formatter.formatFileSize(App.appContext, (info.speed - conversionSpeed) * 1024)));
                        speed.setVisibility(View.VISIBLE);
                    } else {
                        // A literal string rather than a resource, so it is not localised.
                        status.setText("0KB/s");
                        speed.setVisibility(View.GONE);
                    }
                    break;
            }

            // The popup is rebuilt on each tap, so its menu reflects the status the row had when
            // it was last bound.
            holder.getView(R.id.download_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(_mActivity, view);
                    popup.getMenuInflater().inflate(R.menu.menu_download, popup.getMenu());
                    // Status -2 or -1 offers retry and hides pause; every other status offers
                    // pause and hides retry.
                    if (info.status == -2 || info.status == -1) {
                        popup.getMenu().findItem(R.id.action_retry).setVisible(true);
                        popup.getMenu().findItem(R.id.action_pause).setVisible(false);
                    } else {
                        popup.getMenu().findItem(R.id.action_retry).setVisible(false);
                        popup.getMenu().findItem(R.id.action_pause).setVisible(true);
                    }
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.action_cancel:
                                    // Cancelling asks for confirmation first; the pause, file
                                    // cleanup and row deletion then run on a background thread,
                                    // never on the UI thread.
                                    AppUtils.showConfirmDialog(_mActivity, new Runnable() {
                                        @Override
                                        public void run() {
                                            TaskRunner.runInBackground(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Pausing comes first; FileDownloader.getImpl().pause, the file removal and
                                                    // the table row deletion follow in that order.
                                                    SongCache.pauseDownload(info);
                                                    FileDownloader.getImpl().pause(info.songId);
                                                    // Both files are deleted only when DownloadRunner.instance.clearTaskData accepts
                                                    // the id; the database row is removed either way.
                                                    if (DownloadRunner.instance.clearTaskData(info.songId)) {
                                                        // The second file's path comes from FileDownloadUtils.getTempPath applied to
                                                        // info.path.
                                                        final File infoFile = new File(FileDownloadUtils.getTempPath(info.path));
                                                        if (infoFile.exists()) {
                                                            infoFile.delete();
                                                        }
                                                        final File dataFile = new File(info.path);
                                                        if (dataFile.exists()) {
                                                            dataFile.delete();
                                                        }
                                                    }
                                                    DownloadDao.deleteById(info.songId);
                                                }
                                            });
                                        }
                                    });
                                    return false;
                                case R.id.action_pause:
                                    // Pause and retry call SongCache directly on the UI thread,
                                    // with no confirmation.
                                    SongCache.pauseDownload(info);
                                    break;
                                case R.id.action_retry:
                                    SongCache.resumeDownload(info);
                                    break;
                            }
                            return false;
                        }
                    });
                }
            });
        }
    }

    /**
     * With a null Handler, onChange is not posted to the main thread; loadData moves the work to
     * TaskRunner itself.
     */
    public ContentObserver songObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadData(false);
        }
    };

    /**
     * Registered on DownloadingTable, so a change there reloads only downloadTasks; songObserver,
     * on DownloadedTable, reloads only localSongs.
     */
    public ContentObserver downloadObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadData(true);
        }
    };
}
