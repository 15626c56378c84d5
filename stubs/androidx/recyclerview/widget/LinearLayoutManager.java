// Stand-in for AndroidX's LinearLayoutManager: the rows of the ListView-backed RecyclerView stand-in form one vertical list.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The context is ignored; the ListView lays the rows out, not this manager.
     */
    public LinearLayoutManager(Context context) {
    }

    /** The adapter position of the last row shown, or -1 when no row is laid out. */
    public int findLastVisibleItemPosition() {
        return recyclerView.listView.getLastVisiblePosition();
    }
}
