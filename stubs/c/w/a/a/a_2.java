// Stand-in for baseAdapter's CommonAdapter<T> (obfuscated c.w.a.a.a_2): rows of one layout, filled by a(holder, item, position).
package c.w.a.a;

import android.content.Context;

import c.w.a.a.e.c_2;

import java.util.List;

public abstract class a_2<T> extends d_2<T> {

    public a_2(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        a(new c.w.a.a.e.a_2<T>() {
            @Override
            public int a() {
                return layoutId;
            }

            @Override
            public boolean a(T item, int position) {
                return true;
            }

            @Override
            public void a(c_2 holder, T item, int position) {
                a_2.this.a(holder, item, position);
            }
        });
    }

    /** convert: fills the row with the item. */
    public abstract void a(c_2 holder, T item, int position);
}
