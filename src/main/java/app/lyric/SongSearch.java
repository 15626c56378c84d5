/*
 * Two blocking HTTP lookups built on decoded endpoint and header strings, meant to be called from
 * background tasks. fetchLyric appends the keyword to apiBase and returns the response body as
 * text. searchSongs queries a decoded URL with a result count and the keyword, using the shared
 * client from AppUtils. It then parses the nested result array into SongInfo entries, stripping
 * decoded substrings from names and artists and giving each entry a cover from RoundRobinPicker.
 */
package app.lyric;

import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.StringDecryptor;
import app.media.RoundRobinPicker;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

public class SongSearch {
    public static final String apiBase;
    public static final String digestSalt;
    public static final String songUrlPrefix;
    public static final String digestParam;
    public static final String songUrlSuffix;
    public static final String apiUrl;

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        apiBase = StringDecryptor.decrypt("");
        digestSalt = StringDecryptor.decrypt("");
        songUrlPrefix = StringDecryptor.decrypt("");
        digestParam = StringDecryptor.decrypt("");
        songUrlSuffix = StringDecryptor.decrypt("");
        apiUrl = StringDecryptor.decrypt("");
    }

    // Returns the raw response text, or "" when the request fails.
    public static String fetchLyric(String keyword) {
        try {
            // The keyword is appended to the base URL as given, and is also used again at the end
            // of a header value below.
            String url = apiBase + keyword;
            ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(url);
            request.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")+keyword);
            request.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            ANResponse response = new ANRequest<>(request).executeForString();
            if (response.isSuccess()) {
                return (String) response.result;
            }
        } catch (Throwable ignore) {
            ignore.getMessage();
        }
        return "";
    }

    // Returns null when the request fails; entries without an id are skipped.
    public static ArrayList<SongInfo> searchSongs(String keyword, int num) {
        try {
            String url = StringDecryptor.decrypt("");
            ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(url);
            request.tag = SongSearch.class.getName();
            // The count is sent as its decimal text, so 20 becomes "20".
            request.addQueryParameter(StringDecryptor.decrypt(""), String.valueOf(num));
            request.addQueryParameter(StringDecryptor.decrypt(""), keyword);
            request.okHttpClient = app.media.AppUtils.getHttpClient();
            request.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            ANResponse response = new ANRequest<>(request).executeForJSONObject();
            if (response.isSuccess()) {
                JSONArray datasRoot = ((JSONObject) response.result).getJSONObject(StringDecryptor.decrypt("")).getJSONArray(StringDecryptor.decrypt(""));
                ArrayList<SongInfo> list = new ArrayList<SongInfo>();
                for (int i = 0; i <datasRoot.length(); i++) {
                    JSONObject data = datasRoot.getJSONObject(i);
                    SongInfo songInfo = new SongInfo();
                    songInfo.setType(StringDecryptor.decrypt(""));
                    String songName =data.getString(StringDecryptor.decrypt(""));
                    // contains treats the decoded string literally, but replaceAll treats it as a
                    // regular expression. The two can disagree when the string has regex
                    // metacharacters.
                    if (songName.contains(StringDecryptor.decrypt(""))) {
                        songName=songName.replaceAll(StringDecryptor.decrypt(""), "");
                    }
                    if (songName.contains(StringDecryptor.decrypt(""))) {
                        songName=songName.replaceAll(StringDecryptor.decrypt(""), "");
                    }
                    songInfo.setSongName(songName);
                    // The name is read and cleaned before the id is checked. A missing name field
                    // therefore throws even for an entry that would be skipped, and the whole
                    // search returns null.
                    String songId = data.getString(StringDecryptor.decrypt(""));
                    if (! TextUtils.isEmpty(songId)) {
                        songInfo.setSongId(songId);
                        songInfo.setAlbumName(data.getString(StringDecryptor.decrypt("")));
                        String artist = data.getString(StringDecryptor.decrypt(""));
                        // Artists get the same two-step stripping as song names, with the same
                        // literal-versus-regex difference.
                        if (artist.contains(StringDecryptor.decrypt(""))) {
                            artist=artist.replaceAll(StringDecryptor.decrypt(""), "");
                        }
                        if (artist.contains(StringDecryptor.decrypt(""))) {
                            artist=artist.replaceAll(StringDecryptor.decrypt(""), "");
                        }
                        songInfo.setArtist(artist);
                        // The cover does not come from the response. Each kept song takes the next
                        // value from RoundRobinPicker, in the order the songs are kept.
                        songInfo.setSongCover(RoundRobinPicker.next());
                        list.add(songInfo);
                    }
                }
                // An empty result array gives an empty list, which callers can tell apart from the
                // null returned on failure.
                return list;
            }
        } catch (Throwable ignore) {
            ignore.getMessage();
        }
        // null comes from an unsuccessful response or any exception during the request or parsing.
        return null;
    }
}
