// Stand-in for NewPipe Extractor's downloader Response (obfuscated h.d.a.a.n.c_2).
package h.d.a.a.n;

import java.util.List;
import java.util.Map;

public class c_2 {
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;
    /** The response body. */
    public final String d;
    public final String latestUrl;

    public c_2(int code, String message, Map<String, List<String>> headers, String body, String latestUrl) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.d = body;
        this.latestUrl = latestUrl;
    }
}
