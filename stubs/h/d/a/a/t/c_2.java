// Stand-in for NewPipe Extractor's SearchInfo (obfuscated h.d.a.a.t.c_2): requests the query through the app's Downloader and parses nothing.
package h.d.a.a.t;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import h.d.a.a.f_2;
import h.d.a.a.g_2;
import h.d.a.a.j;
import h.d.a.a.l;
import h.d.a.a.n.b_2;

public class c_2 extends g_2 {
    public c_2() {
        super(new ArrayList<>(), null);
    }

    public static g_2 a(l service, l.SearchQuery query) throws IOException, h.d.a.a.o.d_2 {
        c.i.a.e_2.d_4.a(new b_2("GET", query.url, new HashMap<>(), null));
        return new c_2();
    }

    public static f_2.a_2 a(l service, l.SearchQuery query, j page) throws IOException, h.d.a.a.o.d_2 {
        c.i.a.e_2.d_4.a(new b_2("GET", query.url, new HashMap<>(), null));
        return new f_2.a_2(new ArrayList<>(), null);
    }
}
