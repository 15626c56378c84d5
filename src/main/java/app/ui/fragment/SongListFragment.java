/*
 * Shows the songs of one playlist, taking its title and id from the "name" and "id" arguments. A
 * ListLoadTask fills it on view creation and again for each PlaylistChangedEvent from EventBus.
 * The EventBus registration and any pending load task last only as long as the view.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.PlaylistChangedEvent;
import app.ui.list.HeaderWrapperAdapter;
import app.ui.list.SongListAdapter;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.lzx.starrysky.SongInfo;

import c.t.a.BackgroundTask;
import c.t.a.TaskRunner;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class SongListFragment extends SupportFragment {

    public String playlistId;
    public RecyclerView songRecycler;
    public ArrayList<SongInfo> songs = new ArrayList<>();
    public HeaderWrapperAdapter adapter;
    /**
     * The one load task this fragment tracks; it is cancelled before being replaced and again when
     * the view is destroyed.
     */
    public BackgroundTask<ArrayList<SongInfo>> loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_songs_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Song list recycler view
        songRecycler = view.findViewById(R.id.playlist_recycler);
        songRecycler.setHasFixedSize(true);
        songRecycler.setLayoutManager(new LinearLayoutManager(App.appContext));
        SongListAdapter listAdapter = new SongListAdapter(_mActivity, R.layout.item_playlist_song, songs);
        adapter = new HeaderWrapperAdapter(listAdapter);
        songRecycler.setAdapter(adapter);

        // Toolbar with title
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Picks the white or black back arrow from App.isNightMode().
        toolbar.setNavigationIcon(App.isNightMode() ? R.drawable.ic_arrow_back_white_24dp : R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // Requires arguments: if getArguments() is null, this throws a NullPointerException.
        toolbar.setTitle(getArguments().getString("name"));

        playlistId = getArguments().getString("id");
        // Registered here; onDestroyView removes the registration again.
        EventBus.getDefault().register(this);
        // Any earlier task goes to TaskRunner.cancel before it is replaced, so at most one loadTask is
        // referenced at a time.
        if (loadTask != null) {
            TaskRunner.cancel(loadTask);
        }
        loadTask = new ListLoadTask(this);
        TaskRunner.execute(loadTask);
    }

    /**
     * Delivered on the main thread, the same thread as onViewCreated and onDestroyView, so
     * loadTask is only swapped there.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void update(PlaylistChangedEvent event) {
        // Refresh the song list
        if (loadTask != null) {
            TaskRunner.cancel(loadTask);
        }
        loadTask = new ListLoadTask(this);
        TaskRunner.execute(loadTask);
    }

    @Override
    public void onDestroyView() {
        // Unregister Bus
        super.onDestroyView();
        // Unregistered after super.onDestroyView(); without it, later events would still reach this fragment.
        EventBus.getDefault().unregister(this);
        // Cancelling here stops a load that is still pending from outliving the view.
        if (loadTask != null) {
            TaskRunner.cancel(loadTask);
        }
    }
}
