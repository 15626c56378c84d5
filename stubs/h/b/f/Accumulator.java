// Stand-in for jsoup's Collector.Accumulator, which the jar keeps private; only uncalled CommonUtils members name it.
package h.b.f;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

public class Accumulator implements NodeVisitor {
    public Accumulator(Element root, Elements elements, Evaluator query) {
    }

    /**
     * Collects nothing here, unlike jsoup, which adds each element the query matches.
     */
    @Override
    public void head(Node node, int depth) {
    }

    @Override
    public void tail(Node node, int depth) {
    }
}
