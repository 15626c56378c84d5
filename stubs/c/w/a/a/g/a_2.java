// Stand-in for baseAdapter's HeaderAndFooterWrapper<T> (obfuscated c.w.a.a.g.a_2): header views before and footer views after the wrapped rows.
package c.w.a.a.g;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.w.a.a.e.c_2;

/** Header and footer views are keyed by their view type, and shown in key order. */
public class a_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header views by view type. */
    public b.f.i_2<View> c = new b.f.i_2<>();
    /** Footer views by view type. */
    public b.f.i_2<View> d = new b.f.i_2<>();
    private final RecyclerView.Adapter inner;

    public a_2(RecyclerView.Adapter adapter) {
        this.inner = adapter;
    }

    /** The number of footers. */
    public int a() {
        return d.c();
    }

    private int innerCount() {
        return inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return c.c() + innerCount() + d.c();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < c.c()) {
            return c.b(position);
        }
        if (position >= c.c() + innerCount()) {
            return d.b(position - c.c() - innerCount());
        }
        return inner.getItemViewType(position - c.c());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = c.b(viewType, null);
        if (view == null) {
            view = d.b(viewType, null);
        }
        if (view != null) {
            return new c_2(parent.getContext(), view);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < c.c() || position >= c.c() + innerCount()) {
            return;
        }
        inner.onBindViewHolder(holder, position - c.c());
    }
}
