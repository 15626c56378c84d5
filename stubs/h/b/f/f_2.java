// Stand-in for jsoup's internal NodeVisitor (obfuscated h.b.f.f_2); only uncalled CommonUtils members name it.
package h.b.f;

import org.jsoup.nodes.l;

public interface f_2 {
    void a(l node, int depth);

    void b(l node, int depth);
}
