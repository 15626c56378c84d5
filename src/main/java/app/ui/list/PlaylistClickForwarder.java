/*
 * Passes a menu-button click to the owning adapter's itemClickListener. It first tags the view
 * with the collection for getTag. If no listener is set, the click does nothing.
 */
package app.ui.list;

import android.view.View;

import app.media.SongCollection;

public class PlaylistClickForwarder implements View.OnClickListener {
    public final PlaylistAdapter owner;
    public final SongCollection item;

    public PlaylistClickForwarder(PlaylistAdapter owner, SongCollection item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(View view) {
        if (this.owner.itemClickListener != null) {
            view.setTag(this.item);
            this.owner.itemClickListener.onClick(view);
        }

    }
}
