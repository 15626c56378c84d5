// Stand-in for NewPipe Extractor's Downloader (obfuscated h.d.a.a.n.a_2).
package h.d.a.a.n;

import java.io.IOException;

public abstract class a_2 {
    /** Runs the request. */
    public abstract c_2 a(b_2 request) throws IOException, h.d.a.a.o.j;
}
