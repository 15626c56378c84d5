// Stand-in for baseAdapter's HeaderAndFooterWrapper<T> (obfuscated c.w.a.a.g.a_2): header views before and footer views after the wrapped rows.
package c.w.a.a.g;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.w.a.a.e.c_2;

/** Header and footer views are keyed by their view type, and shown in key order. */
public class a_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header views by view type. */
    public androidx.collection.SparseArrayCompat<View> c = new androidx.collection.SparseArrayCompat<>();
    /** Footer views by view type. */
    public androidx.collection.SparseArrayCompat<View> d = new androidx.collection.SparseArrayCompat<>();
    private final RecyclerView.Adapter inner;

    public a_2(RecyclerView.Adapter adapter) {
        this.inner = adapter;
    }

    /** The number of footers. */
    public int a() {
        return d.size();
    }

    private int innerCount() {
        return inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return c.size() + innerCount() + d.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < c.size()) {
            return c.keyAt(position);
        }
        if (position >= c.size() + innerCount()) {
            return d.keyAt(position - c.size() - innerCount());
        }
        return inner.getItemViewType(position - c.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = c.get(viewType, null);
        if (view == null) {
            view = d.get(viewType, null);
        }
        if (view != null) {
            return new c_2(parent.getContext(), view);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < c.size() || position >= c.size() + innerCount()) {
            return;
        }
        inner.onBindViewHolder(holder, position - c.size());
    }
}
