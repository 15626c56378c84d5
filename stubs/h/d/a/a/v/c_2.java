// Stand-in for NewPipe Extractor's Stream (obfuscated h.d.a.a.v.c_2).
package h.d.a.a.v;

import java.util.List;

import h.d.a.a.h_2;

public class c_2 {
    public final String url;
    public final h_2 format;

    public c_2(String url, h_2 format) {
        this.url = url;
        this.format = format;
    }

    public static boolean a(c_2 stream, List<? extends c_2> streams) {
        return false;
    }

    public h_2 a() {
        return format;
    }

    public String c() {
        return url;
    }
}
