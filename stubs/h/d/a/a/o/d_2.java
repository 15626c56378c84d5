// Stand-in for NewPipe Extractor's ExtractionException (obfuscated h.d.a.a.o.d_2).
package h.d.a.a.o;

public class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
