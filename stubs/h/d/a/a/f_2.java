// Stand-in for NewPipe Extractor's ListExtractor (obfuscated h.d.a.a.f_2); only its page of items is used.
package h.d.a.a;

import java.util.List;

public class f_2 {
    /** One page of items and the page after it (null when there is none). */
    public static class a_2 {
        public final List<c_2> a;
        public final j b;

        public a_2(List<c_2> items, j nextPage) {
            this.a = items;
            this.b = nextPage;
        }
    }
}
