// Stand-in for baseAdapter's ViewHolder (obfuscated c.w.a.a.e.c_2): a row and the views inside it.
package c.w.a.a.e;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class c_2 extends RecyclerView.ViewHolder {

    public c_2(Context context, View itemView) {
        super(itemView);
    }

    /** getView: the view with this id inside the row. */
    public View c(int viewId) {
        return itemView.findViewById(viewId);
    }
}
