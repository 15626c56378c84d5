// Stand-in for NewPipe Extractor's ListExtractor; only its page of items is used.
package org.schabi.newpipe.extractor;

import java.util.List;

public class ListExtractor {
    /** One page of items and the page after it (null when there is none). */
    public static class InfoItemsPage {
        public final List<InfoItem> itemsList;
        public final Page nextPage;

        public InfoItemsPage(List<InfoItem> items, Page nextPage) {
            this.itemsList = items;
            this.nextPage = nextPage;
        }
    }
}
