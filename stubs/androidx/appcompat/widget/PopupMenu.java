// Stand-in for androidx PopupMenu, on android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/** The click listener is read when an item is clicked. */
public class PopupMenu {

    final android.widget.PopupMenu popup;
    OnMenuItemClickListener listener;

    public PopupMenu(Context context, View anchor) {
        popup = new android.widget.PopupMenu(context, anchor);
        // A click with no listener set throws here; androidx PopupMenu then just returns false.
        popup.setOnMenuItemClickListener(item -> listener.onMenuItemClick(item));
    }

    public Menu getMenu() {
        return popup.getMenu();
    }

    public MenuInflater getMenuInflater() {
        return popup.getMenuInflater();
    }

    public void show() {
        popup.show();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
