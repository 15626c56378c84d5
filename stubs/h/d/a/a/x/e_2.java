// Stand-in for NewPipe Extractor's Parser.RegexException (obfuscated h.d.a.a.x.e_2); only uncalled CommonUtils members name it.
package h.d.a.a.x;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
