// Stand-in for NewPipe Extractor's Localization (obfuscated h.d.a.a.r.c_2); the plain stand-in localizes nothing, and only uncalled CommonUtils members ask for its codes.
package h.d.a.a.r;

public class c_2 {
    public static final c_2 b = new c_2();

    public String a() {
        return null;
    }

    public String b() {
        return null;
    }
}
