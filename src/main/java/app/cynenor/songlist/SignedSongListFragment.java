/*
 * Builds a request from fixed pieces, the keyword, the page number and the current time in
 * milliseconds, and runs it. It then turns the JSON reply into SongInfo entries. The reply's own
 * counts decide whether another page follows. If the request fails, a single SongQuery result is
 * returned and paging stops. resetPage sets the page to 1, which marks the next result as a first
 * page.
 */
package app.cynenor.songlist;

import android.util.Pair;

import app.ads.StringDecryptor;
import app.lyric.SongQuery;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

public class SignedSongListFragment extends SongListFragment {

    /**
     * Holds 0 until resetPage runs, and only page 1 counts as a first page.
     */
    public int pageNumber;
    public boolean hasMore = false;

    public SignedSongListFragment() {

    }

    public Pair<Boolean,ArrayList<SongInfo>> loadSongs() {
        boolean firstPage = pageNumber == 1;
        String url = StringDecryptor.decrypt("") + keyword + StringDecryptor.decrypt("") + pageNumber
                + StringDecryptor.decrypt("") + System.currentTimeMillis();
        ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(url);
        ANRequest request = new ANRequest<>(requestBuilder);
        // executeForString runs the request synchronously, so this method must stay on the
        // background task's thread.
        ANResponse response = request.executeForString();

        if (response.isSuccess()) {
            String jsonContent = (String) response.result;
            try {
                JSONObject root = new JSONObject(jsonContent);
                // Songs are read from an array inside one object of the reply. A missing key or
                // wrong type throws a JSONException, which the catch below turns into a null
                // result.
                JSONObject audioItem = root.getJSONObject(StringDecryptor.decrypt(""));
                JSONArray mediaList = audioItem.getJSONArray(StringDecryptor.decrypt(""));
                ArrayList<SongInfo> songInfos = new ArrayList<>();
                for (int i = 0; i < mediaList.length(); i++) {
                    JSONObject mediaObj = mediaList.getJSONObject(i);
                    SongInfo songInfo = new SongInfo();
                    songInfo.setSongName(mediaObj.getString(StringDecryptor.decrypt("")));
                    songInfo.setSongCover(mediaObj.getJSONObject(StringDecryptor.decrypt("")).getString(StringDecryptor.decrypt("")));
                    songInfo.setType(StringDecryptor.decrypt(""));
                    songInfo.setArtist(mediaObj.getJSONObject(StringDecryptor.decrypt("")).getString(StringDecryptor.decrypt("")));
                    // The id is read as a long and stored as its decimal string.
                    songInfo.setSongId(String.valueOf(mediaObj.getLong(StringDecryptor.decrypt(""))));
                    songInfos.add(songInfo);
                }

                // More pages exist while the first count exceeds pageNumber times the second. For
                // example, 95 against a size of 20 on page 4 gives 95 > 80, so page 5 follows; on
                // page 5, 95 > 100 fails and paging ends.
                if (audioItem.getLong(StringDecryptor.decrypt("")) > pageNumber * audioItem.getInt(StringDecryptor.decrypt(""))) {
                    pageNumber++;
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                if (firstPage) {
                    return new Pair<>(true, songInfos);
                } else {
                    return new Pair<>(false, songInfos);
                }
            } catch (Throwable e) { e.printStackTrace(); }

        } else {
            // The fallback ignores the page number and is always reported as a first page, so it
            // replaces whatever the list showed.
            ArrayList<SongInfo> items = SongQuery.querySongs(keyword);
            hasMore = false;
            return new Pair<>(true, items);
        }
        // Reached only when parsing threw.
        return null;
    }

    public void resetPage() {
        pageNumber = 1;
        hasMore = false;
    }

    public boolean hasMorePages() {
        return hasMore;
    }
}
