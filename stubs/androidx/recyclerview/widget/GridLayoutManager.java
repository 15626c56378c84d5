// Stand-in for AndroidX's GridLayoutManager; the ListView-backed RecyclerView stand-in shows its rows in one column.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
    }

    /** setSpanSizeLookup: with one column every row takes the full width, so the lookup is not consulted. */
    public void a(c_2 spanSizeLookup) {
    }

    /** SpanSizeLookup (obfuscated c_2). */
    public abstract static class c_2 {
    }
}
