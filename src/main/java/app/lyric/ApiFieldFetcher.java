/*
 * Posts a song id and a millisecond timestamp to a remote endpoint and returns the string stored
 * under that id inside a nested object of the JSON reply. A non-successful response or any thrown
 * error gives an empty string.
 */
package app.lyric;

import org.json.JSONObject;

import app.ads.StringDecryptor;
import net.http.HttpRequest;
import net.http.HttpResponse;

public class ApiFieldFetcher {
    public static String fetchSongUrl(String songId) {
        try {
            // The URL and a form parameter both carry this one timestamp value.
            String currentTime = String.valueOf(System.currentTimeMillis());
            String rawUrl = StringDecryptor.decrypt("") + currentTime;
            HttpRequest.PostRequest req = new HttpRequest.PostRequest(rawUrl);
            req.params.put(StringDecryptor.decrypt(""), songId);
            req.params.put(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            req.params.put(StringDecryptor.decrypt(""), currentTime);
            HttpResponse resp = new HttpRequest(req).executeForString();
            if (resp.isSuccessful()) {
                JSONObject jsonObj = new JSONObject((String) resp.body);
                // The song id itself is the key inside the nested object, so the reply must
                // contain that id or getString throws and the method returns the empty string.
                return jsonObj.getJSONObject(StringDecryptor.decrypt("")).getString(songId);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return "";
    }
}
