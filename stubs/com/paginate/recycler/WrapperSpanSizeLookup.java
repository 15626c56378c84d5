// Stand-in for Paginate's WrapperSpanSizeLookup: keeps a grid's own span lookup while the loading row is added.
package com.paginate.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

public class WrapperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /** The grid's own span lookup. */
    public GridLayoutManager.SpanSizeLookup wrappedSpanSizeLookup;
}
