// Stand-in for NewPipe Extractor's StreamInfoItem; the plain stand-in parses no items, so none exists.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItem;

public class StreamInfoItem extends InfoItem {
    /**
     * These getters all give null here, not the item's fields.
     */
    public String getName() {
        return null;
    }

    public String getThumbnailUrl() {
        return null;
    }

    public String getUploaderName() {
        return null;
    }
}
