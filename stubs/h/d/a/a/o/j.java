// Stand-in for NewPipe Extractor's ReCaptchaException (obfuscated h.d.a.a.o.j).
package h.d.a.a.o;

public class j extends d_2 {
    public j(String message, String url) {
        super(message);
    }
}
