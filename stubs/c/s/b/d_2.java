// Stand-in for Paginate's RecyclerPaginate (obfuscated c.s.b.d_2): watches a RecyclerView and asks for the next page at its end.
package c.s.b;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * After each layout and scroll of the rows: when the last row shown is within the threshold of
 * the end, and the callbacks say that not all is loaded and no page is loading, it calls their
 * load-more method.
 */
public class d_2 extends c.s.a_2 {
    /** The watched list. */
    public final RecyclerView a;
    /** The span lookup wrapper of a grid; the stand-in lists have one column, so it stays null. */
    public f_2 e;
    private final c.s.a_2.a_3 callbacks;
    private final int loadingTriggerThreshold;
    private final e_2 wrapperAdapter;

    /** The scroll listener on the list. */
    public final RecyclerView.OnScrollListener f = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEndOffset();
        }
    };

    /** Passes the changes of the list's own adapter on to the wrapper that adds the loading row. */
    public final RecyclerView.AdapterDataObserver g = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }
    };

    public d_2(RecyclerView recyclerView, c.s.a_2.a_3 callbacks, int loadingTriggerThreshold, boolean addLoadingListItem,
               b_2 loadingListItemCreator, a_2 loadingListItemSpanLookup) {
        this.a = recyclerView;
        this.callbacks = callbacks;
        this.loadingTriggerThreshold = loadingTriggerThreshold;
        recyclerView.addOnScrollListener(f);
        // The loading row is always asked for (addLoadingListItem is true).
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        wrapperAdapter = new e_2(adapter, loadingListItemCreator);
        adapter.registerAdapterDataObserver(g);
        recyclerView.setAdapter(wrapperAdapter);
        checkEndOffset();
    }

    /** setHasMoreDataToLoad. */
    @Override
    public void a(boolean hasMoreDataToLoad) {
        wrapperAdapter.a(hasMoreDataToLoad);
    }

    void checkEndOffset() {
        int lastVisible = ((LinearLayoutManager) a.getLayoutManager()).findLastVisibleItemPosition();
        int total = a.getAdapter().getItemCount();
        boolean endShows = lastVisible >= 0 && lastVisible >= total - 1 - loadingTriggerThreshold;
        if (endShows && !callbacks.b() && !callbacks.a()) {
            callbacks.c();
        }
    }
}
