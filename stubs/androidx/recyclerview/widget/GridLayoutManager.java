// Stand-in for AndroidX's GridLayoutManager; the code only tests a list's layout manager for it, and no grid is ever made.
package androidx.recyclerview.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The lookup is ignored, while GridLayoutManager uses it to give rows their span sizes.
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }

    public abstract static class SpanSizeLookup {
    }
}
