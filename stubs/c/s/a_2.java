// Stand-in for the Paginate library's Paginate (obfuscated c.s.a_2): asks its callbacks for the next page when the list's end shows.
package c.s;

public abstract class a_2 {

    /** setHasMoreDataToLoad: whether a loading row shows at the list's end. */
    public abstract void a(boolean hasMoreDataToLoad);

    /** Paginate.Callbacks (obfuscated a_3). */
    public interface a_3 {
        /** hasLoadedAllItems. */
        boolean a();

        /** isLoading: a page is being loaded. */
        boolean b();

        /** onLoadMore: load the next page. */
        void c();
    }
}
