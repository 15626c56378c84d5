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
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.VideoStream;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

public class SongRepository {
    public static Page session;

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
            ANRequest.GetRequestBuilder req = new ANRequest.GetRequestBuilder<>(playlistUrl);
            req.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            req.tag = logTag;
            req.okHttpClient = AppUtils.getHttpClient();

            ANResponse resp = new ANRequest<>(req).executeForString();
            if (resp.isSuccess()) {
                songs = new ArrayList<>();
                ArrayList<SongInfo> parsed = parseSongs(extractJson((String) resp.result));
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
            ANRequest.GetRequestBuilder req = new ANRequest.GetRequestBuilder<>(searchUrl);
            req.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            req.tag = logTag;
            req.okHttpClient = AppUtils.getHttpClient();

            ANResponse resp = new ANRequest<>(req).executeForString();
            if (resp.isSuccess()) {
                songs = new ArrayList<>();
                ArrayList<SongInfo> parsed = parseSongs(extractJson((String) resp.result));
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
                    song.setType(StringDecryptor.decrypt(""));
                    song.setSongId(id);
                    song.setSourceUrl(StringDecryptor.decrypt("") + id);
                    song.setSongName(name);
                    song.setSongCover(cover);
                    song.setArtist(album);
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

                song.setSongName(obj.getString(StringDecryptor.decrypt("")));
                song.setSongId(obj.getString(StringDecryptor.decrypt("")));

                JSONArray arr = obj.getJSONArray(StringDecryptor.decrypt(""));
                JSONObject artist = arr.getJSONObject(0);
                song.setArtist(artist.getString(StringDecryptor.decrypt("")));

                JSONObject img = obj.getJSONObject(StringDecryptor.decrypt(""));
                JSONObject thumb = img.getJSONObject(StringDecryptor.decrypt(""));
                JSONObject res = thumb.getJSONObject(StringDecryptor.decrypt(""));
                song.setSongCover(res.getString(StringDecryptor.decrypt("")));

                song.setType(StringDecryptor.decrypt(""));
                String id = obj.getJSONObject(StringDecryptor.decrypt("")).getString(StringDecryptor.decrypt(""));
                song.setSourceUrl(StringDecryptor.decrypt("") + id);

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
                    com.lzx.starrysky.cache.ICache validator = com.lzx.starrysky.StarrySky.instance.config().settings.cache;
                    if (validator != null) {
                        com.lzx.starrysky.cache.ExoCache v = (com.lzx.starrysky.cache.ExoCache) validator;
                        if (v.isCache(cached)) return cached;
                        cache.remove(problemId + StringDecryptor.decrypt(""));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        StreamInfo solution = StreamInfo.getInfo(NewPipe.getService(0), problemId);
        List<AudioStream> solution1 = solution.getAudioStreams();
        List<VideoStream> solution2 = solution.getVideoOnlyStreams();

        Stream best = null;
        String playUrl = "";

        if (solution1 != null && solution1.size() > 0) {
            best = solution1.get(0);
            playUrl = best.getUrl();
        } else if (solution2 != null && solution2.size() > 0) {
            best = solution2.get(0);
            playUrl = best.getUrl();
        }

        if (!messageMode) {
            if (solution2 != null && solution2.size() > 0) {
                final String backupUrl = solution2.get(0).getUrl();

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
        List<AudioStream> solution = StreamInfo.getInfo(NewPipe.getService(1), query).getAudioStreams();
        if (solution != null && solution.size() > 0) {
            return solution.get(0).getUrl();
        }
        return "";
    }

    public static Pair<List<AudioStream>, List<VideoStream>> searchResults(String query) throws Throwable {
        StreamInfo solution = StreamInfo.getInfo(NewPipe.getService(0), query);
        List<AudioStream> solution1 = solution.getAudioStreams();
        List<VideoStream> solution2 = solution.getVideoOnlyStreams();

        if (solution1 != null && solution1.size() > 0 && solution2 != null && solution2.size() > 0) {
            Pair<List<AudioStream>, List<VideoStream>> pair = Pair.create(solution1, solution2);
            return pair;
        }

        if (solution2 != null && solution2.size() > 0) {
            Pair<List<AudioStream>, List<VideoStream>> pair = Pair.create(null, solution2);
            return pair;
        }

        if (solution1 != null && solution1.size() > 0) {
            Pair<List<AudioStream>, List<VideoStream>> pair = Pair.create(solution1, null);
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
            Page resumeToken = null;

            if (session == null) {
                ListInfo response = SearchInfo.getInfo(NewPipe.getService(1),
                    NewPipe.getService(1).getSearchQHFactory().fromQuery(query, scopes, ""));

                resumeToken = response.getNextPage();
                session = resumeToken;
                results = response.getRelatedItems();
            } else {
                ListExtractor.InfoItemsPage response = SearchInfo.getMoreItems(
                    NewPipe.getService(1),
                    NewPipe.getService(1).getSearchQHFactory().fromQuery(query, scopes, ""),
                    session
                );

                resumeToken = response.nextPage;
                session = resumeToken;
                results = response.itemsList;
            }

            if (results != null) {
                ArrayList<SongInfo> songs = new ArrayList<>();

                for (InfoItem item : (List<InfoItem>) results) {
                    if (item instanceof StreamInfoItem) {
                        SongInfo song = new SongInfo();
                        song.setType(StringDecryptor.decrypt(""));
                        StreamInfoItem track = (StreamInfoItem) item;

                        song.setSongId(track.getUrl());
                        song.setSongName(track.getName());
                        song.setArtist(track.getUploaderName());
                        song.setSongCover(track.getThumbnailUrl());
                        song.setSourceUrl(item.getUrl());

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

            StreamInfo solution = StreamInfo.getInfo(NewPipe.getService(0), problemId);
            List<VideoStream> solution2 = solution.getVideoOnlyStreams();

            if (solution2 != null && solution2.size() > 0) {
                final String backupUrl = solution2.get(0).getUrl();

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

        NewPipe.downloader = fetcher;
        NewPipe.preferredLocalization = Localization.DEFAULT;
        NewPipe.preferredContentCountry = ContentCountry.DEFAULT;

        c.a.a.b_2.a = StringDecryptor.decrypt("");
    }
}
