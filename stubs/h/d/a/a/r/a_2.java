// Stand-in for NewPipe Extractor's ContentCountry (obfuscated h.d.a.a.r.a_2).
package h.d.a.a.r;

public class a_2 {
    public static final a_2 b = new a_2(c_2.b.a());

    public final String countryCode;

    public a_2(String countryCode) {
        this.countryCode = countryCode;
    }
}
