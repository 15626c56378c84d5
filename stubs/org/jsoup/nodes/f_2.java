// Stand-in for jsoup's internal Document (obfuscated org.jsoup.nodes.f_2); only uncalled CommonUtils members name it.
package org.jsoup.nodes;

public class f_2 extends l {
    public a_2 j;

    public f_2(String baseUri) {
    }

    public static class a_2 {
    }
}
