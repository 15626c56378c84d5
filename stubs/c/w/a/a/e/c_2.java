// Stand-in for baseAdapter's ViewHolder (obfuscated c.w.a.a.e.c_2): a row's views looked up once by id.
package c.w.a.a.e;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class c_2 extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public c_2(Context context, View itemView) {
        super(itemView);
    }

    /** The view with this id inside the row (getView), found once and then kept. */
    public View c(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
