// Stand-in for jsoup's internal Element (obfuscated org.jsoup.nodes.h_2); only uncalled CommonUtils members name it.
package org.jsoup.nodes;

public class h_2 extends l {
}
