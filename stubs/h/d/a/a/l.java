// Stand-in for NewPipe Extractor's StreamingService (obfuscated h.d.a.a.l): a plain service that knows no site.
package h.d.a.a;

import java.util.List;

public class l {
    public final int a;

    public l(int serviceId) {
        this.a = serviceId;
    }

    public SearchQueryFactory d() {
        return new SearchQueryFactory();
    }

    public static class SearchQueryFactory {
        /** A plain service has no search URL of its own, so the query itself is what gets requested. */
        public SearchQuery b(String query, List<String> contentFilters, String sortFilter) {
            return new SearchQuery(query);
        }
    }

    public static class SearchQuery {
        public final String url;

        public SearchQuery(String url) {
            this.url = url;
        }
    }
}
