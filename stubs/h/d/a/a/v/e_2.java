// Stand-in for NewPipe Extractor's StreamInfo (obfuscated h.d.a.a.v.e_2): requests the stream's URL through the app's Downloader and parses nothing, so it has no streams.
package h.d.a.a.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import h.d.a.a.n.b_2;

public class e_2 {
    public final List<a_2> audioStreams = new ArrayList<>();
    public final List<l> videoStreams = new ArrayList<>();
    public final List<l> videoOnlyStreams = new ArrayList<>();

    public static e_2 a(h.d.a.a.l service, String url) throws IOException, h.d.a.a.o.d_2 {
        c.i.a.e_2.d_4.a(new b_2("GET", url, new HashMap<>(), null));
        return new e_2();
    }

    public List<a_2> a() {
        return audioStreams;
    }

    /** Only uncalled CommonUtils members ask for it. */
    public b_2 b() {
        return null;
    }

    public List<l> c() {
        return videoStreams;
    }

    public List<l> e() {
        return videoOnlyStreams;
    }
}
