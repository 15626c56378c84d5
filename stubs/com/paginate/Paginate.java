// Stand-in for the Paginate library's Paginate: asks its callbacks for the next page when the list's end shows.
package com.paginate;

public abstract class Paginate {

    /** Whether a loading row shows at the list's end. */
    public abstract void setHasMoreDataToLoad(boolean hasMoreDataToLoad);

    public interface Callbacks {
        boolean hasLoadedAllItems();

        /** A page is being loaded. */
        boolean isLoading();

        /** Load the next page. */
        void onLoadMore();
    }
}
