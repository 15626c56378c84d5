// Stand-in for NewPipe Extractor's SearchInfo: requests the query through the app's Downloader and parses nothing.
package org.schabi.newpipe.extractor.search;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.NewPipe;

public class SearchInfo extends ListInfo {
    public SearchInfo() {
        super(new ArrayList<>(), null);
    }

    public static ListInfo getInfo(StreamingService service, StreamingService.SearchQueryHandler query) throws IOException, ExtractionException {
        NewPipe.downloader.execute(new Request("GET", query.url, new HashMap<>(), null));
        return new SearchInfo();
    }

    /**
     * Requests the query URL, not the given page, and always returns an empty page with no next
     * page; NewPipe's fetches and parses that page's items.
     */
    public static ListExtractor.InfoItemsPage getMoreItems(StreamingService service, StreamingService.SearchQueryHandler query, Page page) throws IOException, ExtractionException {
        NewPipe.downloader.execute(new Request("GET", query.url, new HashMap<>(), null));
        return new ListExtractor.InfoItemsPage(new ArrayList<>(), null);
    }
}
