// Stand-in for NewPipe Extractor's InfoItem (obfuscated h.d.a.a.c_2); the plain stand-in parses no items, so none exists.
package h.d.a.a;

public class c_2 {
    public String f() {
        return null;
    }
}
