// Stand-in for NewPipe Extractor's StreamInfoItem (obfuscated h.d.a.a.v.f_2); the plain stand-in parses no items, so none exists.
package h.d.a.a.v;

public class f_2 extends h.d.a.a.c_2 {
    public String b() {
        return null;
    }

    public String e() {
        return null;
    }

    public String g() {
        return null;
    }
}
