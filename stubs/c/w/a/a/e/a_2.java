// Stand-in for baseAdapter's ItemViewDelegate<T> (obfuscated c.w.a.a.e.a_2): one kind of row of a MultiItemTypeAdapter.
package c.w.a.a.e;

public interface a_2<T> {
    /** The layout of this kind of row. */
    int a();

    /** Whether the item at this position is shown as this kind of row. */
    boolean a(T item, int position);

    /** Fills the row with the item (convert). */
    void a(c_2 holder, T item, int position);
}
