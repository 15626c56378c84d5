// Stand-in for an unidentified class-name table (obfuscated h.c.a.c_2); only uncalled CommonUtils members name it.
package h.c.a;

public class c_2 {
    public int a(String name) {
        return 0;
    }

    public Object b(int index) {
        return null;
    }
}
