// Stand-in for NewPipe Extractor's downloader Response (obfuscated h.d.a.a.n.c_2).
package h.d.a.a.n;

import java.util.List;
import java.util.Map;

public class c_2 {
    /** The response body. */
    public final String d;

    public c_2(int code, String message, Map<String, List<String>> headers, String body, String latestUrl) {
        this.d = body;
    }
}
