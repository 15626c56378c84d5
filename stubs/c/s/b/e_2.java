// Stand-in for Paginate's WrapperAdapter (obfuscated c.s.b.e_2): the list's own rows, then the loading row while more pages exist.
package c.s.b;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class e_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type of the loading row, above the types the app's adapters use. */
    static final int LOADING_ROW = Integer.MAX_VALUE;

    /** The wrapped adapter. */
    public RecyclerView.Adapter c;
    private final b_2 loadingItemCreator;
    private boolean showLoadingRow;

    public e_2(RecyclerView.Adapter adapter, b_2 loadingItemCreator) {
        this.c = adapter;
        this.loadingItemCreator = loadingItemCreator;
    }

    /** Shows or hides the loading row. */
    void a(boolean show) {
        showLoadingRow = show;
        notifyDataSetChanged();
    }

    private boolean isLoadingRow(int position) {
        return showLoadingRow && position == c.getItemCount();
    }

    @Override
    public int getItemCount() {
        return c.getItemCount() + (showLoadingRow ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingRow(position) ? LOADING_ROW : c.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == LOADING_ROW ? loadingItemCreator.a(parent, viewType) : c.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadingRow(position)) {
            loadingItemCreator.a(holder, position);
        } else {
            c.onBindViewHolder(holder, position);
        }
    }
}
