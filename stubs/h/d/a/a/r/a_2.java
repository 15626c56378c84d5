// Stand-in for NewPipe Extractor's ContentCountry (obfuscated h.d.a.a.r.a_2); the plain stand-in localizes nothing.
package h.d.a.a.r;

public class a_2 {
    public static final a_2 b = new a_2();
}
