// Stand-in for androidx PopupMenu (obfuscated b.b.e.l0), on android.widget.PopupMenu.
package b.b.e;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/** b = the menu, c = the popup (c.d() shows it), d = the click listener, read when an item is clicked. */
public class l0 {

    public final Menu b;
    public final Popup c;
    public b_2 d;

    final PopupMenu popup;

    public l0(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        b = popup.getMenu();
        c = new Popup();
        popup.setOnMenuItemClickListener(item -> d.onMenuItemClick(item));
    }

    /** getMenuInflater */
    public MenuInflater a() {
        return popup.getMenuInflater();
    }

    /** The popup window of the menu. */
    public final class Popup {
        /** show */
        public void d() {
            popup.show();
        }
    }

    /** OnMenuItemClickListener */
    public interface b_2 {
        boolean onMenuItemClick(MenuItem item);
    }
}
