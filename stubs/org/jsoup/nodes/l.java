// Stand-in for jsoup's internal Node (obfuscated org.jsoup.nodes.l); only uncalled CommonUtils members name it.
package org.jsoup.nodes;

import java.util.Collections;
import java.util.List;

public class l {
    public l b;

    public int c() {
        return 0;
    }

    public List<l> f() {
        return Collections.emptyList();
    }

    public l h() {
        return null;
    }

    public l n() {
        return null;
    }
}
