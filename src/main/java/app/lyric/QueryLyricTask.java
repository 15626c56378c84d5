/*
 * A background task that finds a lyric by song title and artist and shows it in an LrcView. On a
 * cache miss it runs a search request against LyricCache.queryUrl and parses the response into
 * SongInfo entries. It then passes the id of the first exact title match to
 * LyricCache.fetchLyricOnline and saves a non-empty result. Views are held weakly. Every callback
 * hides the progress view, and any outcome without a loadable lyric shows the empty-lyric label.
 */
package app.lyric;

import android.text.TextUtils;
import android.view.View;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.lzx.starrysky.SongInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.wcy.lrcview.LrcView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.StringDecryptor;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import c.t.a.BackgroundTask;

public final class QueryLyricTask extends BackgroundTask<String> {
    public final String artist;
    public final String title;
    public final WeakReference<LrcView> lyricViewRef;
    public final WeakReference<View> progressViewRef;

    public QueryLyricTask(String title, String artist, WeakReference<LrcView> lyricViewRef,
                            WeakReference<View> progressViewRef) {
        this.title = title;
        this.artist = artist;
        this.lyricViewRef = lyricViewRef;
        this.progressViewRef = progressViewRef;
    }

    // On a cache miss, searches for the title and fetches the lyric of the first song whose name matches it exactly.
    @Override
    public String doInBackground() throws InterruptedException {
        ArrayList<SongInfo> songs = null;
        // The key joins title and artist with a decoded separator. The same key is used when
        // saving, so a later run for the same pair hits the cache.
        String content = LyricCache.readCache(title + StringDecryptor.decrypt("") + artist);
        if (TextUtils.isEmpty(content)) {
            try {
                ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(LyricCache.queryUrl);
                request.tag = LyricCache.class.getName();
                request.addQueryParameter(StringDecryptor.decrypt(""), title);
                request.addQueryParameter(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                request.addQueryParameter(StringDecryptor.decrypt(""), String.valueOf(1));
                request.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                request.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                ANResponse response = new ANRequest<>(request).executeForJSONObject();
                if (response.isSuccess()) {
                    JSONObject jsonObject = (JSONObject) response.result;
                    // Three nested lookups reach the result array. If any level is missing, a
                    // JSONException goes to the catch below, and the task ends with null.
                    JSONArray jsonArray = jsonObject.getJSONObject(StringDecryptor.decrypt("")).getJSONObject(StringDecryptor.decrypt("")).getJSONArray(StringDecryptor.decrypt(""));
                    songs = new ArrayList<SongInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        SongInfo song = new SongInfo();
                        song.setSongName(data.getString(StringDecryptor.decrypt("")));
                        song.setSongId(data.getString(StringDecryptor.decrypt("")));
                        // The cover is built by wrapping one response field between a decoded
                        // prefix and a decoded suffix.
                        song.setSongCover(StringDecryptor.decrypt("")
                                + data.getString(StringDecryptor.decrypt(""))
                                + StringDecryptor.decrypt(""));
                        // The artist is set only when the field exists and holds an array.
                        // Otherwise the SongInfo keeps whatever default it has.
                        if (data.has(StringDecryptor.decrypt(""))
                                && data.optJSONArray(StringDecryptor.decrypt("")) != null) {
                            JSONArray artists = data.getJSONArray(StringDecryptor.decrypt(""));
                            StringBuilder builder = new StringBuilder();
                            for (int j = 0; j < artists.length(); j++) {
                                JSONObject artistJson = artists.getJSONObject(j);
                                // The decoded separator follows every name except the last, so
                                // artists A, B and C give "A", sep, "B", sep, "C".
                                builder.append(j == artists.length() - 1 ? artistJson
                                        .getString(StringDecryptor.decrypt("")) : artistJson
                                        .getString(StringDecryptor.decrypt(""))
                                        + StringDecryptor.decrypt(""));
                            }
                            song.setArtist(builder.toString());
                        }
                        song.setAlbumName(data.getString(StringDecryptor.decrypt("")));
                        song.setType(StringDecryptor.decrypt(""));
                        songs.add(song);
                    }
                }
            } catch (Throwable e) {
                e.getMessage();
                // One malformed entry discards the whole list, so partial results never reach the
                // matching loop.
                songs = null;
            }
            if (songs != null) {
                for (SongInfo song : songs) {
                    // The comparison is exact and case-sensitive, and the first match wins. Later
                    // songs with the same name are never tried, even when this one yields no
                    // lyric.
                    if (song.songName.equals(title)) {
                        content = LyricCache.fetchLyricOnline(song.songId);
                        if (!TextUtils.isEmpty(content)) {
                            LyricCache.saveCache(content, title + StringDecryptor.decrypt("") + artist);
                        }
                        // The result is returned right after the first match, even if it is empty.
                        // An empty result is not cached, so the next run searches again.
                        return content;
                    }
                }
            }
            // A failed search, or one with no matching title, gives null, which onSuccess shows as
            // the empty label.
            content = null;
        }
        return content;
    }

    @Override
    public void onSuccess(String result) {
        if (progressViewRef.get() != null) {
            progressViewRef.get().setVisibility(View.GONE);
        }
        // The view check is part of the condition here. A collected view falls to the else branch,
        // where the repeated null check makes it a no-op.
        if (!TextUtils.isEmpty(result) && lyricViewRef.get() != null) {
            try {
                lyricViewRef.get().loadLrc(result);
            } catch (Throwable e) {
                e.getMessage();
            }
        } else {
            if (lyricViewRef.get() != null) {
                lyricViewRef.get().setLabel(App.appContext.getString(R.string.empty_lyric_tip));
            }
        }
    }

    @Override
    public void onFail(Throwable throwable) {
        if (lyricViewRef.get() != null) {
            lyricViewRef.get().setLabel(App.appContext.getString(R.string.empty_lyric_tip));
        }
        if (progressViewRef.get() != null) {
            progressViewRef.get().setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {
        if (lyricViewRef.get() != null) {
            lyricViewRef.get().setLabel(App.appContext.getString(R.string.empty_lyric_tip));
        }
        if (progressViewRef.get() != null) {
            progressViewRef.get().setVisibility(View.GONE);
        }
    }
}
