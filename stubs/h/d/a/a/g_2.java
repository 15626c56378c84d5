// Stand-in for NewPipe Extractor's ListInfo (obfuscated h.d.a.a.g_2).
package h.d.a.a;

import java.util.List;

public class g_2 {
    public final List<c_2> relatedItems;
    public final j nextPage;

    public g_2(List<c_2> relatedItems, j nextPage) {
        this.relatedItems = relatedItems;
        this.nextPage = nextPage;
    }

    /** The next page, or null when there is none. */
    public j a() {
        return nextPage;
    }

    public List<c_2> b() {
        return relatedItems;
    }
}
