// Stand-in for NewPipe Extractor's DashMpdParsingException (obfuscated h.d.a.a.x.b_2); only uncalled CommonUtils members name it.
package h.d.a.a.x;

public class b_2 extends Exception {
    public b_2(String message, Exception cause) {
        super(message, cause);
    }
}
