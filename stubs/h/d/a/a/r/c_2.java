// Stand-in for NewPipe Extractor's Localization (obfuscated h.d.a.a.r.c_2).
package h.d.a.a.r;

public class c_2 {
    public static final c_2 b = new c_2("en", "GB");

    public final String languageCode;
    public final String countryCode;

    public c_2(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    public String a() {
        return countryCode;
    }

    public String b() {
        return languageCode;
    }
}
