// Stand-in for baseAdapter's MultiItemTypeAdapter<T> (obfuscated c.w.a.a.d_2): rows of several kinds, one delegate per kind.
package c.w.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.w.a.a.e.a_2;
import c.w.a.a.e.c_2;

import java.util.ArrayList;
import java.util.List;

/** The view type of a row is the index of the first delegate that takes its item. */
public class d_2<T> extends RecyclerView.Adapter<c_2> {
    /** The context given to the constructor. */
    public Context g;
    /** The data list given to the constructor; the rows show it as it is now. */
    public List<T> d;
    private final List<a_2<T>> delegates = new ArrayList<>();

    public d_2(Context context, List<T> datas) {
        this.g = context;
        this.d = datas;
    }

    /** addItemViewDelegate. */
    public void a(a_2<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = d.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).a(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No row kind takes the item at position " + position);
    }

    @Override
    public c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(g).inflate(delegates.get(viewType).a(), parent, false);
        return new c_2(g, itemView);
    }

    @Override
    public void onBindViewHolder(c_2 holder, int position) {
        delegates.get(getItemViewType(position)).a(holder, d.get(position), position);
    }

    @Override
    public int getItemCount() {
        return d.size();
    }
}
