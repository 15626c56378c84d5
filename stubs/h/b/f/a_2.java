// Stand-in for jsoup's internal Collector.Accumulator (obfuscated h.b.f.a_2); only uncalled CommonUtils members name it.
package h.b.f;

import org.jsoup.nodes.h_2;
import org.jsoup.nodes.l;

public class a_2 implements f_2 {
    public a_2(h_2 root, c_2 elements, d_2 query) {
    }

    @Override
    public void a(l node, int depth) {
    }

    @Override
    public void b(l node, int depth) {
    }
}
