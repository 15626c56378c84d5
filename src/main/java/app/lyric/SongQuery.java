/*
 * Searches songs through a JSON API. The query and the fixed sourceId are sent as multipart
 * parameters, and each entry of the returned array becomes a SongInfo. Each download URL is built
 * from sourceId and the song's numeric id. Cover and artist are set only when their keys are
 * present and non-null. Any failure returns null.
 */
package app.lyric;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.StringDecryptor;
import app.media.AppUtils;
import net.http.HttpRequest;
import net.http.HttpResponse;

public class SongQuery {
    public static String queryUrl = StringDecryptor.decrypt("");
    public static String apiHost = StringDecryptor.decrypt("");
    public static String sourceId = StringDecryptor.decrypt("");
    public static final String logTag;

    static {
        StringDecryptor.decrypt("");
        logTag = SongQuery.class.getSimpleName();
    }

    public static ArrayList<SongInfo> querySongs(String query) {
        try {
            HttpRequest.MultipartRequest request = new HttpRequest.MultipartRequest(queryUrl);
            request.tag = SongQuery.class.getName();
            request.client = AppUtils.getHttpClient();
            request.addParam(StringDecryptor.decrypt(""), sourceId);
            request.addParam(StringDecryptor.decrypt(""), query);
            HttpResponse r = new HttpRequest(request).executeForJson();
            if (r.isSuccessful()) {
                ArrayList<SongInfo> songs = new ArrayList<>();
                JSONObject joMain = (JSONObject) r.body;
                JSONArray songList = joMain.getJSONArray(StringDecryptor.decrypt(""));
                for (int i = 0; i < songList.length(); i++) {
                    JSONObject jo = songList.getJSONObject(i);
                    SongInfo song = new SongInfo();
                    // getLong makes the id mandatory. An entry without a numeric id throws and the
                    // whole query returns null, while a missing cover or artist only leaves that
                    // field unset.
                    song.setSongId(String.valueOf(jo.getLong(StringDecryptor.decrypt(""))));

                    song.setSongName(jo.getString(StringDecryptor.decrypt("")));
                    song.setType(StringDecryptor.decrypt(""));

                    if (jo.has(StringDecryptor.decrypt("")) &&
                            jo.opt(StringDecryptor.decrypt("")) != null) {
                        song.setSongCover(jo.getString(StringDecryptor.decrypt("")));
                    }

                    if (jo.has(StringDecryptor.decrypt("")) &&
                            jo.optJSONObject(StringDecryptor.decrypt("")) != null) {
                        // jo now points to the nested object, and only the artist name is read
                        // from it. Nothing later in the loop reads the entry itself again.
                        jo = jo.getJSONObject(StringDecryptor.decrypt(""));
                        song.setArtist(jo.getString(StringDecryptor.decrypt("")));
                    }
                    // The URL is a fixed prefix, sourceId, a fixed separator and the song id. The
                    // same id under another sourceId therefore gives a different URL.
                    song.setDownloadUrl(StringDecryptor.decrypt("") + sourceId +
                            StringDecryptor.decrypt("") + song.songId);
                    songs.add(song);
                }
                return songs;
            }
        } catch (Throwable tr) {
            tr.getMessage();
        }
        return null;
    }
}
