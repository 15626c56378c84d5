// Stand-in for AndroidVideoCache's EmptyHeadersInjector (obfuscated c.e.a.q.a_2).
package c.e.a.q;

import java.util.Collections;
import java.util.Map;

/** Adds no headers to the upstream requests. */
public class a_2 {

    public Map<String, String> a(String url) {
        return Collections.emptyMap();
    }
}
