/*
 * Loads song lists for the player and turns stream pages into playable URLs. loadHotSongs and
 * loadSearchSongs fetch a page over Android Networking, cut a JSON block out of it with
 * extractJson, and map it to SongInfo with parseSongs; when nothing comes back they fall back to a
 * Base64 asset read by parseBase64Songs. resolveSongUrl, getVideoUrl, getStreams and
 * getFirstAudioUrl resolve stream URLs through NewPipe, with the first two reading and writing an
 * ACache layer. searchSongs keeps its paging cursor in the static nextPage, so calls share one
 * result sequence. initNetwork installs the downloader that NewPipe's StreamInfo and SearchInfo
 * calls use, so it needs to run before any of them.
 */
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
    /**
     * Paging cursor shared by every searchSongs call: null makes the next call start a fresh
     * search, and non-null makes it fetch the following page.
     */
    public static Page nextPage;

    public static String[] filterTags = null;
    public static final String logTag = SongRepository.class.getSimpleName();

    public static final String blockedWordsSource = StringDecryptor.decrypt("");

    public static final String searchUrl = StringDecryptor.decrypt("");
    public static final String filterTagsSource = StringDecryptor.decrypt("");
    public static final String playlistUrl = StringDecryptor.decrypt("");
    public static final String fieldKey = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    /**
     * Lazily filled by getBlockedWords and kept for later calls.
     */
    public static String[] blockedWords = null;
    /**
     * Content filter list passed to every search query; searchSongs adds its single entry the
     * first time it finds the list empty.
     */
    public static final ArrayList<String> scopes = new ArrayList<>(1);

    /**
     * Splits the source string once and caches the array; it splits again whenever the cache is
     * null or holds zero elements.
     */
    public static String[] getBlockedWords() {
        if (blockedWords == null || blockedWords.length == 0) {
            blockedWords = blockedWordsSource.split(StringDecryptor.decrypt(""));
        }
        return blockedWords;
    }

    /**
     * Runs a blocking GET on the playlist URL and parses the body. Any exception, including one
     * thrown while walking the JSON in parseSongs, is printed and ignored. A failed or empty
     * result is replaced by the bundled asset list, which is itself null if that asset cannot be
     * parsed.
     */
    public static ArrayList<SongInfo> loadHotSongs() {
        ArrayList<SongInfo> songs = null;
        try {
            ANRequest.GetRequestBuilder req = new ANRequest.GetRequestBuilder<>(playlistUrl);
            req.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            req.tag = logTag;
            req.okHttpClient = AppUtils.getHttpClient();

            // executeForString runs synchronously and blocks the calling thread until the response
            // arrives.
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

    /**
     * Same flow as loadHotSongs, with the same asset fallback, but it requests searchUrl.
     */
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

    /**
     * Finds the start marker and skips the prefix's length. The cut ends at the first end marker,
     * keeping that marker's first character. Example: with a 20-character prefix and the end
     * marker at offset 500 of the cut string, characters 20 through 500 are parsed. A missing
     * start marker makes substring(-1) throw, so the method returns null.
     */
    public static JsonObject extractJson(String html) {
        try {
            StringBuilder sb = new StringBuilder();
            String sub = html.substring(html.indexOf(StringDecryptor.decrypt("")));
            String prefix = StringDecryptor.decrypt("");

            sb.append(sub.substring(prefix.length(), sub.indexOf(StringDecryptor.decrypt("")) + 1));
            return JsonParser.object().from(sb.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for null input and an empty list when the section has no entries. Exceptions
     * from the path walk are not caught here and reach the caller.
     */
    public static ArrayList<SongInfo> parseSongs(JsonObject json) {
        if (json == null) return null;

        ArrayList<SongInfo> songs = new ArrayList<>();
        // Descends a fixed chain of nested objects, taking element 0 of each array on the way,
        // down to the array of track entries. fieldKey supplies one of the keys.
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
                String artist = track.getObject(StringDecryptor.decrypt("")).getArray("").getObject(0).getString(StringDecryptor.decrypt(""));

                // the keyword check has no effect on the result
                for (String kw : getBlockedWords()) {
                    if (!name.replaceAll(StringDecryptor.decrypt(""), "").toLowerCase().contains(kw)) {
                        artist.contains(kw);
                    }
                }

                // Only entries with a non-empty id and name become songs. The source URL is a
                // fixed prefix followed by that id.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                    SongInfo song = new SongInfo();
                    song.setType(StringDecryptor.decrypt(""));
                    song.setSongId(id);
                    song.setSourceUrl(StringDecryptor.decrypt("") + id);
                    song.setSongName(name);
                    song.setSongCover(cover);
                    song.setArtist(artist);
                    songs.add(song);
                }
            }
        }
        return songs;
    }

    /**
     * Reads the asset, Base64-decodes it, and parses it with org.json. Any missing key throws, and
     * the whole list becomes null instead of that one entry being skipped.
     */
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
                // The source URL is built from an id read out of a nested object, separately from
                // the songId set above.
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

    /**
     * Unless skipCache is set, a cached URL is returned only when the player's ExoCache reports it
     * as cached. Otherwise the entry is removed. If the player cache is not an ExoCache, the cast
     * throws, the error is printed, and resolution continues below.
     */
    public static String resolveSongUrl(String streamUrl, boolean skipCache) throws Throwable {
        if (!skipCache) {
            try {
                c.a.a.s.ACache cache = c.a.a.s.ACache.get(App.appContext);
                String cached = cache.getAsString(streamUrl + StringDecryptor.decrypt(""));

                if (!TextUtils.isEmpty(cached)) {
                    com.lzx.starrysky.cache.ICache playerCache = com.lzx.starrysky.StarrySky.instance.config().settings.cache;
                    if (playerCache != null) {
                        com.lzx.starrysky.cache.ExoCache exoCache = (com.lzx.starrysky.cache.ExoCache) playerCache;
                        if (exoCache.isCache(cached)) return cached;
                        cache.remove(streamUrl + StringDecryptor.decrypt(""));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Resolves through NewPipe service 0. The first audio stream is preferred, then the first
        // video stream, and the result is "" when neither exists.
        StreamInfo streamInfo = StreamInfo.getInfo(NewPipe.getService(0), streamUrl);
        List<AudioStream> audioStreams = streamInfo.getAudioStreams();
        List<VideoStream> videoStreams = streamInfo.getVideoStreams();

        Stream best = null;
        String playUrl = "";

        if (audioStreams != null && audioStreams.size() > 0) {
            best = audioStreams.get(0);
            playUrl = best.getUrl();
        } else if (videoStreams != null && videoStreams.size() > 0) {
            best = videoStreams.get(0);
            playUrl = best.getUrl();
        }

        // The first video URL is written on the shared executor with a lifetime argument of 300,
        // while playUrl is stored right away without one. An empty playUrl is stored as well, but
        // the isEmpty check above stops it from ever being returned.
        if (!skipCache) {
            if (videoStreams != null && videoStreams.size() > 0) {
                final String backupUrl = videoStreams.get(0).getUrl();

                if (!TextUtils.isEmpty(backupUrl)) {
                    AppUtils.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            c.a.a.s.ACache.get(App.appContext).put(streamUrl + StringDecryptor.decrypt(""), backupUrl, 300);
                        }
                    });
                }
            }
            c.a.a.s.ACache.get(App.appContext).put(streamUrl + StringDecryptor.decrypt(""), playUrl);
        }

        return playUrl;
    }

    /**
     * Uses NewPipe service 1, unlike the other resolvers, and returns "" when there is no audio
     * stream.
     */
    public static String getFirstAudioUrl(String streamUrl) throws Throwable {
        List<AudioStream> audioStreams = StreamInfo.getInfo(NewPipe.getService(1), streamUrl).getAudioStreams();
        if (audioStreams != null && audioStreams.size() > 0) {
            return audioStreams.get(0).getUrl();
        }
        return "";
    }

    /**
     * Returns both lists when both are non-empty. Otherwise it returns only the non-empty one with
     * null on the other side, and null when both are empty. Example: no audio and two video
     * streams gives (null, videos).
     */
    public static Pair<List<AudioStream>, List<VideoStream>> getStreams(String streamUrl) throws Throwable {
        StreamInfo streamInfo = StreamInfo.getInfo(NewPipe.getService(0), streamUrl);
        List<AudioStream> audioStreams = streamInfo.getAudioStreams();
        List<VideoStream> videoStreams = streamInfo.getVideoStreams();

        if (audioStreams != null && audioStreams.size() > 0 && videoStreams != null && videoStreams.size() > 0) {
            return Pair.create(audioStreams, videoStreams);
        }

        if (videoStreams != null && videoStreams.size() > 0) {
            return Pair.create(null, videoStreams);
        }

        if (audioStreams != null && audioStreams.size() > 0) {
            return Pair.create(audioStreams, null);
        }

        return null;
    }

    /**
     * The query is not compared with the one that produced nextPage, so resetting nextPage to null
     * is what starts a new search. Only StreamInfoItem results are kept, and both songId and
     * sourceUrl are set to the item URL. Errors return null.
     */
    public static ArrayList<SongInfo> searchSongs(String query) {
        try {
            if (scopes.size() == 0) {
                scopes.add(StringDecryptor.decrypt(""));
            }

            List results = null;

            if (nextPage == null) {
                ListInfo response = SearchInfo.getInfo(NewPipe.getService(1),
                    NewPipe.getService(1).getSearchQHFactory().fromQuery(query, scopes, ""));

                // Storing the cursor here lets the next call take the getMoreItems branch.
                nextPage = response.getNextPage();
                results = response.getRelatedItems();
            } else {
                ListExtractor.InfoItemsPage response = SearchInfo.getMoreItems(
                    NewPipe.getService(1),
                    NewPipe.getService(1).getSearchQHFactory().fromQuery(query, scopes, ""),
                    nextPage
                );

                nextPage = response.nextPage;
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

    /**
     * Synchronized on the class, so concurrent callers wait for each other, including during the
     * network fetch.
     */
    public static synchronized String getVideoUrl(String streamUrl) {
        String playUrl = "";

        try {
            c.a.a.s.ACache cache = c.a.a.s.ACache.get(App.appContext);
            playUrl = cache.getAsString(streamUrl + StringDecryptor.decrypt(""));

            if (!TextUtils.isEmpty(playUrl)) {
                return playUrl;
            }

            // On a cache miss, the first video URL from NewPipe service 0 is stored with a
            // lifetime argument of 300 and returned. With no video streams, the value from the
            // cache lookup is returned unchanged.
            StreamInfo streamInfo = StreamInfo.getInfo(NewPipe.getService(0), streamUrl);
            List<VideoStream> videoStreams = streamInfo.getVideoStreams();

            if (videoStreams != null && videoStreams.size() > 0) {
                final String backupUrl = videoStreams.get(0).getUrl();

                if (!TextUtils.isEmpty(backupUrl)) {
                    cache.put(streamUrl + StringDecryptor.decrypt(""), backupUrl, 300);
                }

                playUrl = backupUrl;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

        return playUrl;
    }

    /**
     * One HttpFetcher, built from a new OkHttp builder, is shared as HttpFetcher.instance,
     * CommonUtils.downloader and NewPipe's downloader. Localization and content country are set to
     * their defaults.
     */
    public static void initNetwork() {
        HttpFetcher fetcher = new HttpFetcher(new OkHttpClient.Builder());
        HttpFetcher.instance = fetcher;
        app.ads2.CommonUtils.downloader = fetcher;

        NewPipe.downloader = fetcher;
        NewPipe.preferredLocalization = Localization.DEFAULT;
        NewPipe.preferredContentCountry = ContentCountry.DEFAULT;

        c.a.a.b_2.a = StringDecryptor.decrypt("");
    }
}
