package app.ui.list;

import android.view.View;

import app.media.SongCollection;

/**
 * Passes a whole-row click to the owning adapter's itemActionListener. It first tags the view with
 * the collection for getTag. If no listener is set, the click does nothing.
 */
public class PlaylistItemClickForwarder implements View.OnClickListener {
    public final PlaylistAdapter owner;
    public final SongCollection item;

    public PlaylistItemClickForwarder(PlaylistAdapter owner, SongCollection item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(View view) {
        if (this.owner.itemActionListener != null) {
            view.setTag(this.item);
            this.owner.itemActionListener.onClick(view);
        }

    }
}
