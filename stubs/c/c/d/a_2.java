// Stand-in for Fast Android Networking's ANError (obfuscated c.c.d.a_2).
package c.c.d;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }
}
