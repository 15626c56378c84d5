package app.media;

import android.content.Context;
import android.text.TextUtils;

import app.ads.StringDecryptor;
import app.lyric.ApiFieldFetcher;
import app.lyric.SongListLoader;
import app.lyric.SongQuery;
import app.lyric.SongRepository;
import app.lyric.SongSearch;
import app.model2.PlaybackEvent;

import com.cynenor.gomp3download.R;
import com.lzx.starrysky.SongInfo;

import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取真实播放链接
 */
public class SongUrlResolver {

    public static boolean resolveSongUrl(Context cxt, SongInfo songInfo, boolean highQuality) throws Throwable {
        if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String songUrl = findSongPath(songInfo.songId);
            if (!TextUtils.isEmpty(songUrl)) {
                songInfo.setSongUrl(songUrl);
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String songUrl = SongRepository.firstMatch(songInfo.sourceUrl);
            if (!TextUtils.isEmpty(songUrl)) {
                songInfo.setSongUrl(songUrl);
                songInfo.downloadUrl = songUrl;
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else if (StringDecryptor.decrypt("").equals(songInfo.type) ||
                StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String songUrl = SongRepository.resolveSongUrl(songInfo.sourceUrl, highQuality);
            if (!TextUtils.isEmpty(songUrl)) {
                songInfo.setSongUrl(songUrl);
                songInfo.downloadUrl = songUrl;
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String songUrl = SongListLoader.fetchField(songInfo.songId);
            if (!TextUtils.isEmpty(songUrl)) {
                songInfo.setSongUrl(songUrl);
                songInfo.downloadUrl = songUrl;
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String requestUrl = getMirrorPath(songInfo.songId);
            c.c.b.a_2.f_2 requestBuilder = new c.c.b.a_2.f_2<>(requestUrl);
            requestBuilder.d = SongSearch.class.getName();
            requestBuilder.n = AppUtils.getHttpClient();
            c.c.b.c_2 httpResponse = new c.c.b.a_2<>(requestBuilder).c();
            String url = "";
            if (httpResponse.a()) {
                JSONObject json = (JSONObject) httpResponse.a;
                if (json.has(StringDecryptor.decrypt(""))) {
                    songInfo.setSongCover(json.getString(StringDecryptor.decrypt("")).replace(StringDecryptor.decrypt(""), ""));
                }
                url = json.getJSONArray(StringDecryptor.decrypt("")).getString(0);
            }
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.downloadUrl = url;
                return true;
            }
            AppUtils.showShortToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            c.c.b.a_2.f_2 requestBuilder = new c.c.b.a_2.f_2<>(SongSearch.apiUrl);
            requestBuilder.d = SongSearch.class.getName();
            requestBuilder.b(StringDecryptor.decrypt(""), songInfo.songId);
            requestBuilder.n = AppUtils.getHttpClient();
            c.c.b.c_2 httpResponse = new c.c.b.a_2<>(requestBuilder).c();
            String songUrl = "";
            if (httpResponse.a()) {
                songUrl = ((JSONObject) httpResponse.a).getString(StringDecryptor.decrypt(""));
            }
            if (!TextUtils.isEmpty(songUrl)) {
                songInfo.setSongUrl(songUrl);
                songInfo.downloadUrl = songUrl;
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String url = ApiFieldFetcher.queryField(songInfo.songId);
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.downloadUrl = url;
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else {
            return false;
        }
        return false;
    }

    // 先查询歌曲信息，再请求其中给出的地址以获得播放链接
    private static String findSongPath(String songId) throws Throwable {
        String songUrl = "";
        c.c.b.a_2.f_2 searchRequest = new c.c.b.a_2.f_2<>(SongQuery.apiHost);
        searchRequest.d = SongQuery.class.getName();
        searchRequest.n = AppUtils.getHttpClient();
        searchRequest.b(StringDecryptor.decrypt(""), SongQuery.sourceId);
        searchRequest.b(StringDecryptor.decrypt(""), songId);
        c.c.b.c_2 searchResponse = new c.c.b.a_2<>(searchRequest).b();
        if (searchResponse.a()) {
            JSONArray results = (JSONArray) searchResponse.a;
            if (results != null && results.length() > 0) {
                JSONObject first = results.getJSONObject(0);
                if (first.has(StringDecryptor.decrypt(""))
                        && first.optJSONObject(StringDecryptor.decrypt("")) != null) {
                    JSONObject item = first.getJSONObject(StringDecryptor.decrypt(""));
                    if (item.has(StringDecryptor.decrypt(""))
                            && item.optJSONArray(StringDecryptor.decrypt("")) != null) {
                        String detailUrl = item.getJSONArray(StringDecryptor.decrypt("")).getJSONObject(0)
                                .getString(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("") + SongQuery.sourceId;
                        try {
                            c.c.b.a_2.f_2 detailRequest = new c.c.b.a_2.f_2<>(detailUrl);
                            detailRequest.d = SongQuery.logTag;
                            detailRequest.n = AppUtils.getHttpClient();
                            c.c.b.c_2 detailResponse = new c.c.b.a_2<>(detailRequest).c();
                            if (detailResponse.a()) {
                                songUrl = ((JSONObject) detailResponse.a).getString(StringDecryptor.decrypt(""));
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                    } else {
                        songUrl = null;
                    }
                } else {
                    songUrl = null;
                }
            } else {
                songUrl = null;
            }
        } else {
            songUrl = null;
        }
        return songUrl;
    }

    private static String getMirrorPath(String songKey) {
        String digestKey = "";
        try {
            MessageDigest m = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            byte b[] = m.digest((songKey + SongSearch.searchPath).getBytes());
            StringBuilder pwd = new StringBuilder();
            for (byte digestByte : b) {
                String temp = Integer.toHexString(0xff & digestByte);
                if (temp.length() == 1) {
                    pwd.append(StringDecryptor.decrypt("")).append(temp);
                } else {
                    pwd.append(temp);
                }
            }
            digestKey = pwd.toString();
        } catch (Throwable cce) {
            cce.printStackTrace();
        }
        return SongSearch.lyricPath + songKey + SongSearch.songListPath + digestKey + SongSearch.defaultQuery;
    }
}
