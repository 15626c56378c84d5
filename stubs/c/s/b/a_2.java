// Stand-in for Paginate's DefaultLoadingListItemSpanLookup (obfuscated c.s.b.a_2).
package c.s.b;

import androidx.recyclerview.widget.RecyclerView;

/** The loading row spans the list's width; the stand-in lists have one column, so there is nothing to look up. */
public class a_2 {

    public a_2(RecyclerView.LayoutManager layoutManager) {
    }
}
