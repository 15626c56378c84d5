// Stand-in for NewPipe Extractor's ListInfo.
package org.schabi.newpipe.extractor;

import java.util.List;

public class ListInfo {
    public final List<InfoItem> relatedItems;
    public final Page nextPage;

    public ListInfo(List<InfoItem> relatedItems, Page nextPage) {
        this.relatedItems = relatedItems;
        this.nextPage = nextPage;
    }

    /** The next page, or null when there is none. */
    public Page getNextPage() {
        return nextPage;
    }

    public List<InfoItem> getRelatedItems() {
        return relatedItems;
    }
}
