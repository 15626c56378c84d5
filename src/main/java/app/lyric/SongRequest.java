/*
 * Fetches one page of songs for a keyword from a JSON API, and also offers a plain GET that
 * returns the response body as text. fetchSongs builds the URL from baseUrl, the page number and
 * the keyword, and sends fixed headers that include signKey. It records the reported total in the
 * static totalCount and maps each data entry to a SongInfo.
 */
package app.lyric;

import android.text.TextUtils;

import app.ads.StringDecryptor;
import app.media.AppUtils;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

public class SongRequest {

    public static final String baseUrl = StringDecryptor.decrypt("");

    public static final String signKey = StringDecryptor.decrypt("");

    /**
     * Reset to 0 at the start of every fetchSongs call, so after a failed request it reads 0
     * rather than the previous page's total.
     */
    public static long totalCount = 0L;

    public static ArrayList<SongInfo> fetchSongs(int page, String keyword) {
        try {
            totalCount = 0L;

            // Example: page 2 and keyword "rock" give baseUrl, then "2", then the separator
            // string, then "rock", with the keyword appended as given.
            String url = baseUrl + page + StringDecryptor.decrypt("") + keyword;
            ANRequest.GetRequestBuilder req = new ANRequest.GetRequestBuilder<>(url);
            req.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            req.addHeaders(StringDecryptor.decrypt(""), signKey);
            req.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            req.okHttpClient = AppUtils.getHttpClient();

            ANResponse resp = new ANRequest<>(req).executeForJSONObject();
            if (resp.isSuccess()) {
                JSONObject result = ((JSONObject) resp.result).getJSONObject(StringDecryptor.decrypt(""));
                totalCount = result.getLong(StringDecryptor.decrypt(""));

                JSONArray data = result.getJSONArray(StringDecryptor.decrypt(""));
                ArrayList<SongInfo> songs = new ArrayList<>();

                // A missing key in any entry throws JSONException, which aborts the whole call
                // with null instead of skipping that entry.
                for (int i = 0; i < data.length(); i++) {
                    SongInfo song = new SongInfo();
                    JSONObject item = data.getJSONObject(i);

                    song.setSongName(item.getString(StringDecryptor.decrypt("")));
                    song.setSongId(String.valueOf(item.getLong(StringDecryptor.decrypt(""))));

                    if (TextUtils.isEmpty(song.songId)) continue;

                    song.setAlbumName(item.getString(StringDecryptor.decrypt("")));
                    song.setSongCover(item.getString(StringDecryptor.decrypt("")));
                    song.setArtist(item.getString(StringDecryptor.decrypt("")));
                    song.setSongUrl(item.getString(StringDecryptor.decrypt("")));
                    song.setDownloadUrl(item.getString(StringDecryptor.decrypt("")));

                    song.lyricId = item.getString(StringDecryptor.decrypt(""));

                    song.setType(StringDecryptor.decrypt(""));

                    // Entries without a playable songUrl are dropped, even when the other fields
                    // were parsed.
                    if (!TextUtils.isEmpty(song.songUrl)) {
                        songs.add(song);
                    }
                }

                return songs;
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Issues a blocking GET and returns the body as a string, or "" if an exception is thrown.
     */
    public static String requestRaw(String url) {
        try {
            ANRequest.GetRequestBuilder req = new ANRequest.GetRequestBuilder<>(url);
            req.setUserAgent(StringDecryptor.decrypt(""));
            req.setUserAgent(StringDecryptor.decrypt(""));
            req.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            ANResponse resp = new ANRequest<>(req).executeForString();
            return (String) resp.result;
        } catch (Throwable e) {
            e.getMessage();
        }
        return "";
    }
}
