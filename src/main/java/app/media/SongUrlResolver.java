/*
 * Turns a SongInfo that has only an id or a source URL into a playable link, choosing the lookup
 * by songInfo.type. Some branches delegate to helpers in other classes, while others issue
 * AndroidNetworking GETs directly. One branch uses findSongPath, a two-step query, and one builds
 * a URL that carries a hex digest through buildRequestUrl. Every network call is synchronous and
 * blocks the calling thread. On success the link is written into songInfo; on failure a
 * PlaybackEvent is posted and the caller gets false.
 */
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
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

/**
 * 获取真实播放链接
 */
public class SongUrlResolver {

    /**
     * Returns true only after a non-empty link has been stored in songInfo. skipCache reaches only
     * the SongRepository.resolveSongUrl branch. Network and JSON errors are not caught here and
     * reach the caller as Throwable.
     */
    public static boolean resolveSongUrl(Context context, SongInfo songInfo, boolean skipCache) throws Throwable {
        // Types are compared in order and the first match wins; a null type matches no branch,
        // because equals on the decoded string returns false for null.
        if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String songUrl = findSongPath(songInfo.songId);
            // TextUtils.isEmpty treats a null and an empty result alike, so both take the error
            // path.
            if (!TextUtils.isEmpty(songUrl)) {
                // This branch sets only the play link; every other branch also copies it into
                // downloadUrl.
                songInfo.setSongUrl(songUrl);
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
            // The sticky event reaches current subscribers and is then removed at once, so later
            // subscribers do not receive this failure; the other branches leave their failure
            // event sticky.
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(PlaybackEvent.class);
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String songUrl = SongRepository.getFirstAudioUrl(songInfo.sourceUrl);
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
            String songUrl = SongRepository.resolveSongUrl(songInfo.sourceUrl, skipCache);
            if (!TextUtils.isEmpty(songUrl)) {
                songInfo.setSongUrl(songUrl);
                songInfo.downloadUrl = songUrl;
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            String songUrl = SongListLoader.fetchSongUrl(songInfo.songId);
            if (!TextUtils.isEmpty(songUrl)) {
                songInfo.setSongUrl(songUrl);
                songInfo.downloadUrl = songUrl;
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            // The request URL embeds the song id and a digest derived from it; see
            // buildRequestUrl.
            String requestUrl = buildRequestUrl(songInfo.songId);
            ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(requestUrl);
            // Tagging with SongSearch's class name lets AndroidNetworking cancel these requests as
            // a group by tag.
            requestBuilder.tag = SongSearch.class.getName();
            requestBuilder.okHttpClient = AppUtils.getHttpClient();
            ANResponse httpResponse = new ANRequest<>(requestBuilder).executeForJSONObject();
            String url = "";
            // A failed request makes isSuccess false, so url stays empty and the error path below
            // runs.
            if (httpResponse.isSuccess()) {
                JSONObject json = (JSONObject) httpResponse.result;
                if (json.has(StringDecryptor.decrypt(""))) {
                    // The cover field is optional; when present, String.replace strips every
                    // occurrence of a decoded substring before the cover is stored.
                    songInfo.setSongCover(json.getString(StringDecryptor.decrypt("")).replace(StringDecryptor.decrypt(""), ""));
                }
                // Only the first array entry is used. A missing or empty array throws
                // JSONException, which escapes to the caller instead of taking the error path.
                url = json.getJSONArray(StringDecryptor.decrypt("")).getString(0);
            }
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.downloadUrl = url;
                return true;
            }
            // This branch reports failure with a short toast; the others use a long one.
            AppUtils.showShortToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else if (StringDecryptor.decrypt("").equals(songInfo.type)) {
            AppUtils.showLongToast(R.string.search);
            ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(SongSearch.apiUrl);
            requestBuilder.tag = SongSearch.class.getName();
            // The song id is sent as a query parameter on the shared SongSearch.apiUrl endpoint.
            requestBuilder.addQueryParameter(StringDecryptor.decrypt(""), songInfo.songId);
            requestBuilder.okHttpClient = AppUtils.getHttpClient();
            ANResponse httpResponse = new ANRequest<>(requestBuilder).executeForJSONObject();
            String songUrl = "";
            if (httpResponse.isSuccess()) {
                // getString throws when the field is absent, and the exception propagates to the
                // caller.
                songUrl = ((JSONObject) httpResponse.result).getString(StringDecryptor.decrypt(""));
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
            String url = ApiFieldFetcher.fetchSongUrl(songInfo.songId);
            if (!TextUtils.isEmpty(url)) {
                songInfo.setSongUrl(url);
                songInfo.downloadUrl = url;
                return true;
            }
            AppUtils.showLongToast(R.string.str_error);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PlaybackEvent(false, false, songInfo));
        } else {
            // An unknown or null type returns false without a toast or event, so handling it is
            // left to the caller.
            return false;
        }
        // Reached only by the failure paths, after the error toast and the event.
        return false;
    }

    // 先查询歌曲信息，再请求其中给出的地址以获得播放链接
    private static String findSongPath(String songId) throws Throwable {
        // Ends as the link on success, stays empty if the detail request fails, or becomes null if
        // the search reply lacks the expected structure.
        String songUrl = "";
        ANRequest.GetRequestBuilder searchRequest = new ANRequest.GetRequestBuilder<>(SongQuery.apiHost);
        searchRequest.tag = SongQuery.class.getName();
        searchRequest.okHttpClient = AppUtils.getHttpClient();
        searchRequest.addQueryParameter(StringDecryptor.decrypt(""), SongQuery.sourceId);
        searchRequest.addQueryParameter(StringDecryptor.decrypt(""), songId);
        // Expects a JSON array in reply; only its first element is examined.
        ANResponse searchResponse = new ANRequest<>(searchRequest).executeForJSONArray();
        if (searchResponse.isSuccess()) {
            JSONArray results = (JSONArray) searchResponse.result;
            if (results != null && results.length() > 0) {
                JSONObject first = results.getJSONObject(0);
                // has() together with opt…() requires the key to exist and to hold a JSON object
                // rather than null or another type.
                if (first.has(StringDecryptor.decrypt(""))
                        && first.optJSONObject(StringDecryptor.decrypt("")) != null) {
                    JSONObject item = first.getJSONObject(StringDecryptor.decrypt(""));
                    if (item.has(StringDecryptor.decrypt(""))
                            && item.optJSONArray(StringDecryptor.decrypt("")) != null) {
                        // The detail URL is the first array entry's string field, then a decoded
                        // separator, then SongQuery.sourceId. An empty array here throws outside
                        // the try below and reaches the caller.
                        String detailUrl = item.getJSONArray(StringDecryptor.decrypt("")).getJSONObject(0)
                                .getString(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("") + SongQuery.sourceId;
                        // Errors from the detail request are swallowed, which leaves songUrl
                        // empty.
                        try {
                            ANRequest.GetRequestBuilder detailRequest = new ANRequest.GetRequestBuilder<>(detailUrl);
                            detailRequest.tag = SongQuery.logTag;
                            detailRequest.okHttpClient = AppUtils.getHttpClient();
                            ANResponse detailResponse = new ANRequest<>(detailRequest).executeForJSONObject();
                            if (detailResponse.isSuccess()) {
                                songUrl = ((JSONObject) detailResponse.result).getString(StringDecryptor.decrypt(""));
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

    /**
     * Hashes songKey plus SongSearch.digestSalt and hex-encodes the bytes. Each byte is masked
     * with 0xff first: -1 becomes 255 and encodes as "ff" instead of a sign-extended value. A byte
     * of 10 gives "a", which is one character long and so takes the prefixed branch.
     */
    private static String buildRequestUrl(String songKey) {
        String digestKey = "";
        try {
            // The algorithm name is decoded at run time. If the algorithm is unavailable, the
            // exception is printed and digestKey stays empty, and the URL is still built.
            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            byte digestBytes[] = digest.digest((songKey + SongSearch.digestSalt).getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte digestByte : digestBytes) {
                String byteHex = Integer.toHexString(0xff & digestByte);
                if (byteHex.length() == 1) {
                    hex.append(StringDecryptor.decrypt("")).append(byteHex);
                } else {
                    hex.append(byteHex);
                }
            }
            digestKey = hex.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The pieces are concatenated without URL encoding, so songKey is inserted exactly as
        // given.
        return SongSearch.songUrlPrefix + songKey + SongSearch.digestParam + digestKey + SongSearch.songUrlSuffix;
    }
}
