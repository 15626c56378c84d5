/*
 * Deletes one history entry from both the visible list and the content provider.
 */
package app.ui.list;

import android.view.View;

import app.db.HistoryTable;
import app.media.ServerConfig;
import app.model2.EmptyMarker;

import com.cynenor.gomp3download.App;

public class PlaylistRowDeleteListener implements View.OnClickListener {
    public final PlaylistRowAdapter owner;
    public final ServerConfig item;

    public PlaylistRowDeleteListener(PlaylistRowAdapter owner, ServerConfig item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(View view) {
        // The list and the screen are updated on the UI thread straight away. The provider delete
        // then runs in the background.
        this.owner.mDatas.remove(this.item);
        this.owner.recyclerView.getAdapter().notifyDataSetChanged();
        // The background task uses the item's value as the name to match, and posts the event only
        // after the delete call returns.
        c.t.a.TaskRunner.runInBackground(new Runnable() {
            public void run() {
                String name = PlaylistRowDeleteListener.this.item.value;
                // Deletes every history row with this name, not just one. Afterwards
                // an EmptyMarker is posted.
                App.appContext.getContentResolver().delete(HistoryTable.CONTENT_URI, "name = ?", new String[]{name});
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyMarker());
            }
        });
    }
}
