package app.lyric;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import app.ads.StringDecryptor;
import app.media.AppUtils;
import app.media.HttpFetcher;

import com.cynenor.gomp3download.App;
import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.lzx.starrysky.SongInfo;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongRepository {
    public static h.d.a.a.j session;

    public static String[] filterTags = null;
    public static final String logTag = SongRepository.class.getSimpleName();

    public static final String keywordSource = StringDecryptor.decrypt("");

    public static final String searchUrl = StringDecryptor.decrypt("");
    public static final String apiKey = StringDecryptor.decrypt("");
    public static final String playlistUrl = StringDecryptor.decrypt("");
    public static final String fieldKey = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public static String[] keywords = null;
    public static final ArrayList<String> scopes = new ArrayList<>(1);

    public static String[] getKeywords() {
        if (keywords == null || keywords.length == 0) {
            keywords = keywordSource.split(StringDecryptor.decrypt(""));
        }
        return keywords;
    }

    public static ArrayList<SongInfo> loadHotSongs() {
        ArrayList<SongInfo> songs = null;
        try {
            c.c.b.a_2.f_2 req = new c.c.b.a_2.f_2<>(playlistUrl);
            req.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            req.d = logTag;
            req.n = AppUtils.getHttpClient();

            c.c.b.c_2 resp = new c.c.b.a_2<>(req).d();
            if (resp.a()) {
                songs = new ArrayList<>();
                ArrayList<SongInfo> parsed = parseSongs(extractJson((String) resp.a));
                if (parsed != null) {
                    songs.addAll(parsed);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (songs == null || songs.size() == 0) {
            return parseBase64Songs(StringDecryptor.decrypt(""));
        }
        return songs;
    }

    public static ArrayList<SongInfo> loadSearchSongs() {
        ArrayList<SongInfo> songs = null;
        try {
            c.c.b.a_2.f_2 req = new c.c.b.a_2.f_2<>(searchUrl);
            req.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            req.d = logTag;
            req.n = AppUtils.getHttpClient();

            c.c.b.c_2 resp = new c.c.b.a_2<>(req).d();
            if (resp.a()) {
                songs = new ArrayList<>();
                ArrayList<SongInfo> parsed = parseSongs(extractJson((String) resp.a));
                if (parsed != null) {
                    songs.addAll(parsed);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (songs == null || songs.size() == 0) {
            return parseBase64Songs(StringDecryptor.decrypt(""));
        }
        return songs;
    }

    public static JsonObject extractJson(String html) {
        try {
            StringBuilder sb = new StringBuilder();
            String sub = html.substring(html.indexOf(StringDecryptor.decrypt("")));
            String prefix = StringDecryptor.decrypt("");

            sb.append(sub.substring(prefix.length(), sub.indexOf(StringDecryptor.decrypt("")) + 1));
            return (JsonObject) JsonParser.object().from(sb.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ArrayList<SongInfo> parseSongs(JsonObject json) {
        if (json == null) return null;

        ArrayList<SongInfo> songs = new ArrayList<>();
        JsonArray section = json
            .getObject(StringDecryptor.decrypt(""))
            .getObject(StringDecryptor.decrypt(""))
            .getArray("").getObject(0)
            .getObject(StringDecryptor.decrypt(""))
            .getObject(fieldKey)
            .getObject(StringDecryptor.decrypt(""))
            .getArray("").getObject(0)
            .getObject(StringDecryptor.decrypt(""))
            .getArray("").getObject(0)
            .getObject(StringDecryptor.decrypt(""))
            .getArray(StringDecryptor.decrypt(""));

        if (section.size() > 0) {
            for (int i = 0; i < section.size(); i++) {
                JsonObject track = section.getObject(i).getObject(StringDecryptor.decrypt(""));

                String id = track.getString(StringDecryptor.decrypt(""));
                String cover = track.getObject(StringDecryptor.decrypt("")).getArray("").getObject(0).getString(StringDecryptor.decrypt(""));
                String name = track.getObject(StringDecryptor.decrypt("")).getArray("").getObject(0).getString(StringDecryptor.decrypt(""));
                String album = track.getObject(StringDecryptor.decrypt("")).getArray("").getObject(0).getString(StringDecryptor.decrypt(""));

                // the keyword check has no effect on the result
                for (String kw : getKeywords()) {
                    if (!name.replaceAll(StringDecryptor.decrypt(""), "").toLowerCase().contains(kw)) {
                        album.contains(kw);
                    }
                }

                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                    SongInfo song = new SongInfo();
                    song.h(StringDecryptor.decrypt(""));
                    song.e(id);
                    song.i(StringDecryptor.decrypt("") + id);
                    song.f(name);
                    song.d(cover);
                    song.b(album);
                    songs.add(song);
                }
            }
        }
        return songs;
    }

    public static ArrayList<SongInfo> parseBase64Songs(String assetPath) {
        try {
            String base64 = AppUtils.readAssetFile(assetPath);
            String decoded = new String(Base64.decode(base64, Base64.DEFAULT));
            JSONObject root = new JSONObject(decoded);
            JSONArray data = root.getJSONArray(StringDecryptor.decrypt(""));
            ArrayList<SongInfo> songs = new ArrayList<>();

            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                SongInfo song = new SongInfo();

                song.f(obj.getString(StringDecryptor.decrypt("")));
                song.e(obj.getString(StringDecryptor.decrypt("")));

                JSONArray arr = obj.getJSONArray(StringDecryptor.decrypt(""));
                JSONObject artist = arr.getJSONObject(0);
                song.b(artist.getString(StringDecryptor.decrypt("")));

                JSONObject img = obj.getJSONObject(StringDecryptor.decrypt(""));
                JSONObject thumb = img.getJSONObject(StringDecryptor.decrypt(""));
                JSONObject res = thumb.getJSONObject(StringDecryptor.decrypt(""));
                song.d(res.getString(StringDecryptor.decrypt("")));

                song.h(StringDecryptor.decrypt(""));
                String id = obj.getJSONObject(StringDecryptor.decrypt("")).getString(StringDecryptor.decrypt(""));
                song.i(StringDecryptor.decrypt("") + id);

                songs.add(song);
            }
            return songs;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String resolveSongUrl(String problemId, boolean messageMode) throws Throwable {
        if (!messageMode) {
            try {
                c.a.a.s.ACache cache = c.a.a.s.ACache.get(App.appContext);
                String cached = cache.getAsString(problemId + StringDecryptor.decrypt(""));

                if (!TextUtils.isEmpty(cached)) {
                    c.p.b.f.b_2 validator = c.p.b.d_2.k.c().b.d;
                    if (validator != null) {
                        c.p.b.f.a_2 v = (c.p.b.f.a_2) validator;
                        if (v.a(cached)) return cached;
                        cache.remove(problemId + StringDecryptor.decrypt(""));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        h.d.a.a.v.e_2 solution = h.d.a.a.v.e_2.a(c.i.a.e_2.c(0), problemId);
        List<h.d.a.a.v.a_2> solution1 = solution.a();
        List<h.d.a.a.v.l> solution2 = solution.e();

        h.d.a.a.v.c_2 best = null;
        String playUrl = "";

        if (solution1 != null && solution1.size() > 0) {
            best = solution1.get(0);
            playUrl = best.c();
        } else if (solution2 != null && solution2.size() > 0) {
            best = solution2.get(0);
            playUrl = best.c();
        }

        if (!messageMode) {
            if (solution2 != null && solution2.size() > 0) {
                final String backupUrl = solution2.get(0).c();

                if (!TextUtils.isEmpty(backupUrl)) {
                    AppUtils.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            c.a.a.s.ACache.get(App.appContext).put(problemId + StringDecryptor.decrypt(""), backupUrl, 300);
                        }
                    });
                }
            }
            c.a.a.s.ACache.get(App.appContext).put(problemId + StringDecryptor.decrypt(""), playUrl);
        }

        return playUrl;
    }

    public static String firstMatch(String query) throws Throwable {
        List<h.d.a.a.v.a_2> solution = h.d.a.a.v.e_2.a(c.i.a.e_2.c(1), query).a();
        if (solution != null && solution.size() > 0) {
            return solution.get(0).c();
        }
        return "";
    }

    public static Pair<List<h.d.a.a.v.a_2>, List<h.d.a.a.v.l>> searchResults(String query) throws Throwable {
        h.d.a.a.v.e_2 solution = h.d.a.a.v.e_2.a(c.i.a.e_2.c(0), query);
        List<h.d.a.a.v.a_2> solution1 = solution.a();
        List<h.d.a.a.v.l> solution2 = solution.e();

        if (solution1 != null && solution1.size() > 0 && solution2 != null && solution2.size() > 0) {
            Pair<List<h.d.a.a.v.a_2>, List<h.d.a.a.v.l>> pair = Pair.create(solution1, solution2);
            return pair;
        }

        if (solution2 != null && solution2.size() > 0) {
            Pair<List<h.d.a.a.v.a_2>, List<h.d.a.a.v.l>> pair = Pair.create(null, solution2);
            return pair;
        }

        if (solution1 != null && solution1.size() > 0) {
            Pair<List<h.d.a.a.v.a_2>, List<h.d.a.a.v.l>> pair = Pair.create(solution1, null);
            return pair;
        }

        return null;
    }

    public static ArrayList<SongInfo> searchSongs(String query) {
        try {
            if (scopes.size() == 0) {
                scopes.add(StringDecryptor.decrypt(""));
            }

            List results = null;
            h.d.a.a.j resumeToken = null;

            if (session == null) {
                h.d.a.a.g_2 response = h.d.a.a.t.c_2.a(c.i.a.e_2.c(1),
                    c.i.a.e_2.c(1).d().b(query, scopes, ""));

                resumeToken = response.a();
                session = resumeToken;
                results = response.b();
            } else {
                h.d.a.a.f_2.a_2 response = h.d.a.a.t.c_2.a(
                    c.i.a.e_2.c(1),
                    c.i.a.e_2.c(1).d().b(query, scopes, ""),
                    session
                );

                resumeToken = response.b;
                session = resumeToken;
                results = response.a;
            }

            if (results != null) {
                ArrayList<SongInfo> songs = new ArrayList<>();

                for (h.d.a.a.c_2 item : (List<h.d.a.a.c_2>) results) {
                    if (item instanceof h.d.a.a.v.f_2) {
                        SongInfo song = new SongInfo();
                        song.h(StringDecryptor.decrypt(""));
                        h.d.a.a.v.f_2 track = (h.d.a.a.v.f_2) item;

                        song.e(track.f());
                        song.f(track.b());
                        song.b(track.g());
                        song.d(track.e());
                        song.i(item.f());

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

    public static synchronized String getSongUrl(String problemId) {
        String playUrl = "";

        try {
            c.a.a.s.ACache cache = c.a.a.s.ACache.get(App.appContext);
            playUrl = cache.getAsString(problemId + StringDecryptor.decrypt(""));

            if (!TextUtils.isEmpty(playUrl)) {
                return playUrl;
            }

            h.d.a.a.v.e_2 solution = h.d.a.a.v.e_2.a(c.i.a.e_2.c(0), problemId);
            List<h.d.a.a.v.l> solution2 = solution.e();

            if (solution2 != null && solution2.size() > 0) {
                final String backupUrl = solution2.get(0).c();

                if (!TextUtils.isEmpty(backupUrl)) {
                    cache.put(problemId + StringDecryptor.decrypt(""), backupUrl, 300);
                }

                playUrl = backupUrl;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

        return playUrl;
    }

    public static void initNetwork() {
        HttpFetcher fetcher = new HttpFetcher(new OkHttpClient.Builder());
        HttpFetcher.instance = fetcher;
        app.ads2.CommonUtils.dataSource = fetcher;

        c.i.a.e_2.d_4 = fetcher;
        c.i.a.e_2.e = h.d.a.a.r.c_2.b;
        c.i.a.e_2.f = h.d.a.a.r.a_2.b;

        c.a.a.b_2.a = StringDecryptor.decrypt("");
    }
}
