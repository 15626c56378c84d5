// Stand-in for NewPipe Extractor's ItagItem (obfuscated h.d.a.a.u.e.a_2); only uncalled CommonUtils members name it.
package h.d.a.a.u.e;

public class a_2 {
    public a_3 c_4;
    public int d;
    public String e;

    public static a_2 a(int itag) {
        return null;
    }

    public enum a_3 {
        b,
        d
    }
}
