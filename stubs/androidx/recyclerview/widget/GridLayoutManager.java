// Stand-in for AndroidX's GridLayoutManager; the code only tests a list's layout manager for it, and no grid is ever made.
package androidx.recyclerview.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    /** setSpanSizeLookup */
    public void a(c_2 spanSizeLookup) {
    }

    /** SpanSizeLookup (obfuscated c_2). */
    public abstract static class c_2 {
    }
}
