// Stand-in for Paginate's WrapperSpanSizeLookup (obfuscated c.s.b.f_2): keeps a grid's own span lookup while the loading row is added.
package c.s.b;

import androidx.recyclerview.widget.GridLayoutManager;

public class f_2 extends GridLayoutManager.SpanSizeLookup {
    /** The grid's own span lookup. */
    public GridLayoutManager.SpanSizeLookup e;
}
