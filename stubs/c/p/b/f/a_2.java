// Stand-in for StarrySky's cache implementation (obfuscated c.p.b.f.a_2).
package c.p.b.f;

import java.net.HttpURLConnection;
import java.net.URL;

/** Tells whether a stream URL kept from an earlier play still answers. Call it off the main thread. */
public class a_2 implements b_2 {

    static final int TIMEOUT_MS = 10000;

    public boolean a(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            return code >= 200 && code < 400;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
