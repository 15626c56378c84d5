// Stand-in for NewPipe Extractor's MediaFormat (obfuscated h.d.a.a.h_2); a plain stand-in knows no site's formats.
package h.d.a.a;

public enum h_2 {
    ;

    public final String name;
    public final String mimeType;

    h_2(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
