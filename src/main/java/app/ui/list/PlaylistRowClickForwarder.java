package app.ui.list;

import android.view.View;

import app.media.ServerConfig;

/**
 * Passes a row click to the owning adapter's itemClickListener. It first tags the view with the
 * ServerConfig for getTag. If no listener is set, the click does nothing.
 */
public class PlaylistRowClickForwarder implements View.OnClickListener {
    public final PlaylistRowAdapter owner;
    public final ServerConfig item;

    public PlaylistRowClickForwarder(PlaylistRowAdapter owner, ServerConfig item) {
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
