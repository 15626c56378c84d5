// Stand-in for NewPipe Extractor's StreamingService: a plain service that knows no site.
package org.schabi.newpipe.extractor;

import java.util.List;

public class StreamingService {
    public final int serviceId;

    public StreamingService(int serviceId) {
        this.serviceId = serviceId;
    }

    public SearchQueryHandlerFactory getSearchQHFactory() {
        return new SearchQueryHandlerFactory();
    }

    public static class SearchQueryHandlerFactory {
        /** A plain service has no search URL of its own, so the query itself is what gets requested. */
        public SearchQueryHandler fromQuery(String query, List<String> contentFilters, String sortFilter) {
            return new SearchQueryHandler(query);
        }
    }

    public static class SearchQueryHandler {
        public final String url;

        public SearchQueryHandler(String url) {
            this.url = url;
        }
    }
}
