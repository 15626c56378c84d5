// Stand-in for AndroidVideoCache's EmptyHeadersInjector (obfuscated c.e.a.q.a_2): adds no headers to the upstream requests.
package c.e.a.q;

public class a_2 {
}
