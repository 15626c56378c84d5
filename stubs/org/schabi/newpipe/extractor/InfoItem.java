// Stand-in for NewPipe Extractor's InfoItem; the plain stand-in parses no items, so none exists.
package org.schabi.newpipe.extractor;

public class InfoItem {
    /**
     * Always null here; NewPipe's returns the item's URL.
     */
    public String getUrl() {
        return null;
    }
}
