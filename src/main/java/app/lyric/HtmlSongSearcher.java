/*
 * Searches songs by scraping an HTML page. A first request fetches the page and pulls a token from
 * an element attribute. The query is then posted with that token and a fixed set of headers, and
 * each matching element of the result page becomes a SongInfo. The token is kept in the static
 * field prevPageToken, which every call shares and every successful search refreshes, so later
 * searches skip the first request. Results come back paired with true, and any failure gives null
 * rather than an empty list.
 */
package app.lyric;

import android.text.TextUtils;
import android.util.Pair;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import org.jsoup.nodes.Element;

import app.ads.StringDecryptor;
import app.media.RoundRobinPicker;
import net.http.HttpRequest;
import net.http.HttpResponse;
import app.ads2.CommonUtils;

/**
 * Search songs and extract the information of each.
 */
public class HtmlSongSearcher {
    public static final String searchUrl = StringDecryptor.decrypt("");
    /**
     * Empty means no token is cached yet. searchSongs fills it, and it is static, so every caller
     * reads and overwrites the same value.
     */
    public static String prevPageToken = "";

    static {
        StringDecryptor.decrypt("");
    }

    public static Pair<Boolean, ArrayList<SongInfo>> searchSongs(String query) {
        try {
            // A page token is needed before searching; fetch one if none is cached yet.
            if (TextUtils.isEmpty(prevPageToken)) {
                HttpRequest.MultipartRequest initRequest = new HttpRequest.MultipartRequest(searchUrl);
                initRequest.addHeader(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                initRequest.addHeader(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                initRequest.addHeader(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                initRequest.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                initRequest.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                initRequest.addHeader(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                HttpResponse initResponse = new HttpRequest(initRequest).executeForString();
                // If this request fails the token stays empty, and the search below is still
                // posted with the empty token.
                if (initResponse.isSuccessful()) {
                    String responseStr = (String) initResponse.body;
                    Element htmlDoc = CommonUtils.parseHtml(responseStr);
                    ArrayList<Element> initTokenEls = htmlDoc.select(StringDecryptor.decrypt(""));
                    // get(0) throws when the selector matches nothing. The catch below then turns
                    // the whole search into null.
                    prevPageToken = initTokenEls.get(0).attr(StringDecryptor.decrypt(""));
                }
            }
            HttpRequest.PostRequest request = new HttpRequest.PostRequest(searchUrl);
            request.params.put(StringDecryptor.decrypt(""), query);
            request.params.put(StringDecryptor.decrypt(""), prevPageToken);
            request.addHeader(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""), searchUrl);
            request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.addHeader(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            HttpResponse response = new HttpRequest(request).executeForString();
            if (response.isSuccessful()) {
                String html = (String) response.body;
                Element htmlDoc = CommonUtils.parseHtml(html);
                ArrayList<Element> els = htmlDoc.select(StringDecryptor.decrypt(""));
                // The result page carries the token for the next search, so it replaces the cached
                // one before the songs are read.
                prevPageToken = els.get(0).attr(StringDecryptor.decrypt(""));
                els = htmlDoc.select(StringDecryptor.decrypt(""));
                ArrayList<SongInfo> songs = new ArrayList<SongInfo>();
                for (int i = 0; i < els.size(); i++) {
                    Element el = els.get(i);
                    SongInfo song = new SongInfo();

                    Element elImg = el.getElementsByTag(StringDecryptor.decrypt("")).get(0);
                    song.setSongUrl(elImg.attr(StringDecryptor.decrypt("")));
                    // The same attribute value serves as both the play URL and the download URL.
                    song.setDownloadUrl(song.songUrl);
                    // The cover is not taken from the page. RoundRobinPicker supplies one for each
                    // song.
                    song.setSongCover(RoundRobinPicker.next());

                    song.setArtist(el.select(StringDecryptor.decrypt("")).get(0).text());
                    song.setSongName(el.select(StringDecryptor.decrypt("")).get(0).text());
                    // The id is the hash of the URL, so two results with the same URL get the same
                    // id, and different URLs can also collide.
                    song.setSongId(String.valueOf(song.songUrl.hashCode()));
                    songs.add(song);
                }
                // A result page whose song selector matches nothing gives (true, empty list).
                return new Pair<>(true, songs);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return null;
    }
}
