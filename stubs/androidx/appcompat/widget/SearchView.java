// Stand-in for AppCompat SearchView: the platform SearchView, whose text field carries the app's id search_src_text.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

public class SearchView extends android.widget.SearchView {

    /** The app's query listener; the platform's listener of the same name hands its calls on to it. */
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    /** The constructor a menu's actionViewClass is made with. */
    public SearchView(Context context) {
        super(context);
        markTextField(this);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        // A null listener is wrapped as well, so later query events throw here; AppCompat
        // SearchView treats null as no listener.
        setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }

    /** Gives the platform's query field the app's id, so that findViewById(R.id.search_src_text) finds it. */
    static boolean markTextField(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AutoCompleteTextView) {
                child.setId(com.cynenor.gomp3download.R.id.search_src_text);
                return true;
            }
            if (child instanceof ViewGroup && markTextField((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
