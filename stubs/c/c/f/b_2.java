// Stand-in for Fast Android Networking's JSONObjectRequestListener (obfuscated c.c.f.b_2).
package c.c.f;

import org.json.JSONObject;

public interface b_2 {
    void a(JSONObject response);

    void a(c.c.d.a_2 error);
}
