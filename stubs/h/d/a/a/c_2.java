// Stand-in for NewPipe Extractor's InfoItem (obfuscated h.d.a.a.c_2).
package h.d.a.a;

public class c_2 {
    public String url;

    public String f() {
        return url;
    }
}
