// Stand-in for Fast Android Networking's ANResponse (obfuscated c.c.b.c_2).
package c.c.b;

public class c_2 {
    /** The result: a String, JSONObject or JSONArray; null on failure. */
    public final Object a;
    public final c.c.d.a_2 error;

    public c_2(Object result, c.c.d.a_2 error) {
        this.a = result;
        this.error = error;
    }

    /** Whether the request succeeded. */
    public boolean a() {
        return error == null;
    }
}
