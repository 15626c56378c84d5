/*
 * Shows the playlists returned by LocalMusicDao.getAllPlaylists in a RecyclerView, with a
 * create-playlist row as a header. Once there are more than four playlists, an ad or promo view
 * also goes in as a header at position 3. onViewCreated builds the adapters, subscribes the
 * fragment to EventBus and posts a PlaylistChangedEvent, so the first fill takes the same update
 * path as any later change. update loads each playlist's songs on an EventBus background thread,
 * then hands the list to the UI thread to swap into items.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.promo.PromoManager;
import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.db.LocalMusicDao;
import app.lyric.AppConfig;
import app.media.AppUtils;
import app.media.SongCollection;
import app.model2.PlaylistChangedEvent;
import app.playlist.dialog.CreatePlaylistDialog;
import app.ui.list.HeaderWrapperAdapter;
import app.ui.list.PlaylistAdapter;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/***
 * Playlist
 *
 */
public class PlaylistFragment extends SupportFragment {
  /**
   * Passed to PlaylistAdapter as its data; only the UI-thread runnable in update clears and
   * refills it.
   */
  public List<app.media.SongCollection> items = new ArrayList<>();
  public HeaderWrapperAdapter adapter;
  public RecyclerView recyclerView;

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    return layoutInflater.inflate(R.layout.fragment_playllist, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Paired with the unregister in onDestroyView; registering twice without that call makes
    // EventBus throw.
    EventBus.getDefault().register(this);
    recyclerView = view.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(App.appContext));
    PlaylistAdapter playlistAdapter = new PlaylistAdapter(_mActivity, R.layout.grid_item_album, items);

    playlistAdapter.itemClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppUtils.showPlaylistMenu(PlaylistFragment.hostActivityOf(PlaylistFragment.this), view, (SongCollection) view.getTag());
      }
    };
    // Opens SongListFragment for the tagged playlist with its name and id as arguments, started
    // from the current top fragment.
    playlistAdapter.itemActionListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SongCollection collection = (SongCollection) view.getTag();
        me.yokeyword.fragmentation.ExtraTransaction transaction = PlaylistFragment.parentActivityOf(PlaylistFragment.this).getTopFragment().extraTransaction();
        SongListFragment fragment = new SongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", collection.name);
        bundle.putString("id", collection.id);
        fragment.setArguments(bundle);
        transaction.start(fragment);
      }
    };

    com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(playlistAdapter);
    View createView
            = LayoutInflater.from(_mActivity).inflate(R.layout.view_create_playlist, recyclerView, false);
    View createButton = createView.findViewById(R.id.cv_create);
    createButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Context context = App.appContext;
        CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", context.getPackageName());
        createPlaylistDialog.setArguments(bundle);
        createPlaylistDialog.show(PlaylistFragment.this.getChildSupportFragmentManager(), "CREATE_PLAYLIST");
      }
    });
    // register the create-playlist view as the next header of the wrapper
    androidx.collection.SparseArrayCompat headerViews = headerAndFooterWrapper.mHeaderViews;
    // The key is the current header count plus 100000, so the first header here gets 100000; a
    // repeated key would replace this row.
    headerViews.put(headerViews.size() + 100000, createView);

    adapter = new HeaderWrapperAdapter(headerAndFooterWrapper);
    recyclerView.setAdapter(adapter);

    // Posting reaches this fragment's update and any other registered subscriber, which gives the
    // first load.
    EventBus.getDefault().post(new PlaylistChangedEvent());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void update(PlaylistChangedEvent event) {
    // Songs are fetched per playlist here on the background thread, so the UI runnable only copies
    // references.
    ArrayList<app.media.SongCollection> list = app.db.LocalMusicDao.getAllPlaylists();
    if (list != null) {
      for (SongCollection songCollection : list) {
        songCollection.songs = b.w.MusicStore.getPlaylistSongs(songCollection.id);
      }
    }
    c.t.a.TaskRunner.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // If isAdded() is false, it returns before items or the adapter change.
        if (!isAdded()) {
          return;
        }
        // Cleared even when the DAO returns null, which leaves the list empty.
        items.clear();
        if (list != null) {
          items.addAll(list);
        }
        View nativeBannerView
                = AdManager.getNativeBannerView(_mActivity);
        // With 5 playlists and a banner, the banner goes to position 3; with 4 or fewer, the
        // header map is left as it was.
        if (nativeBannerView != null && items.size() > 4) {
          adapter.headers.clear();
          adapter.headers.put(3, new HeaderWrapperAdapter.HeaderItem(nativeBannerView, 3));
        } else if ((items.size() > 4)) {
          // Without a native banner, the MoPubAdManager view is tried, then a promo view when
          // lyric mode is active; headers change only if one exists.
          View view
                  = MoPubAdManager.inflateLoadedAd();
          if (view == null && AppConfig.isLyricActive()) {
            view = PromoManager.createPromoView(_mActivity);
          }
          if (view != null) {
            adapter.headers.clear();
            adapter.headers.put(3, new HeaderWrapperAdapter.HeaderItem(view, 3));
          }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
      }
    });
  }

  public static SupportActivity hostActivityOf(PlaylistFragment fragment) {
    return fragment._mActivity;
  }

  public static SupportActivity parentActivityOf(PlaylistFragment fragment) {
    return fragment._mActivity;
  }
}
