// Stand-in for NewPipe Extractor's downloader Request (obfuscated h.d.a.a.n.b_2).
package h.d.a.a.n;

import java.util.List;
import java.util.Map;

public class b_2 {
    public final String a;
    public final String b;
    public final Map<String, List<String>> c_4;
    public final byte[] d;

    public b_2(String method, String url, Map<String, List<String>> headers, byte[] body) {
        this.a = method;
        this.b = url;
        this.c_4 = headers;
        this.d = body;
    }
}
