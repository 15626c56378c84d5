/*
 * Loads song lists and single song URLs over HttpURLConnection from two base URLs set once in the
 * static initializer. Each method returns null at once when AppUtils.isRootDetected() reports
 * true. Otherwise it opens a connection with 20-second timeouts and fixed request headers, reads
 * the whole body line by line, and parses it as JSON. The body is gunzipped when the
 * Content-Encoding header equals a given value. fetchSongList catches every failure and returns
 * null, while fetchSongUrl lets exceptions reach its caller.
 */
package app.lyric;

import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.StringDecryptor;
import app.media.AppUtils;
import support.text.UrlBuilder;

public class SongListLoader {
    /**
     * Prefix for fetchSongUrl, followed directly by the song id.
     */
    public static String baseUrl;
    /**
     * Prefix for fetchSongList. The offset follows it, then a fixed separator string, then the
     * filter expression.
     */
    public static String listBaseUrl;

    static {
        StringDecryptor.decrypt("");
        baseUrl = StringDecryptor.decrypt("");
        listBaseUrl = StringDecryptor.decrypt("");
    }

    /**
     * Returns the songs of one page, or null on root detection or on any error, such as a network
     * failure or a missing JSON key. For example, offset 20 builds listBaseUrl, then "20", then
     * the separator, then filterExpression.
     */
    public static ArrayList<SongInfo> fetchSongList(String filterExpression, int offset) {
        try {
            if (AppUtils.isRootDetected()) {
                return null;
            }
            URL url = new URL(listBaseUrl + offset + StringDecryptor.decrypt("") + filterExpression);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Connecting and reading may each wait up to 20000 ms. A timeout throws and ends in
            // the catch, so the method returns null.
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);

            urlConnection.setRequestProperty(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            urlConnection.setRequestProperty(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            urlConnection.setRequestProperty(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            urlConnection.connect();

            String contentEncoding = urlConnection.getContentEncoding();
            BufferedReader streamReader;
            StringBuffer buffer = new StringBuffer();

            String inputStr;
            // The header may be absent, in which case the body is read as plain text.
            if (StringDecryptor.decrypt("").equals(contentEncoding)) {
                GZIPInputStream gzipInputStream = new GZIPInputStream(urlConnection.getInputStream());
                streamReader = new BufferedReader(new InputStreamReader(gzipInputStream));
                while ((inputStr = streamReader.readLine()) != null) {
                    // Each line is re-encoded with the named charset and decoded with the platform
                    // default. readLine drops the line breaks, so the lines are joined without
                    // separators, which JSON parsing does not need.
                    buffer.append(new String(inputStr.getBytes(StringDecryptor.decrypt(""))));
                }
                streamReader.close();
            } else {
                streamReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                while ((inputStr = streamReader.readLine()) != null) {
                    buffer.append(new String(inputStr.getBytes(StringDecryptor.decrypt(""))));
                }
                streamReader.close();
            }
            urlConnection.disconnect();

            JSONObject jsonObj = new JSONObject(buffer.toString());
            JSONArray songList = jsonObj.getJSONArray(StringDecryptor.decrypt(""));
            jsonObj.getLong(StringDecryptor.decrypt(""));
            ArrayList<SongInfo> songs = new ArrayList<SongInfo>();

            for (int i = 0; i < songList.length(); i++) {
                JSONObject songObj = songList.getJSONObject(i);

                SongInfo song = new SongInfo();
                song.setType(StringDecryptor.decrypt(""));
                song.setSongName(songObj.getString(StringDecryptor.decrypt("")));
                song.setSongCover(songObj.getString(StringDecryptor.decrypt("")));
                song.setArtist(songObj.getString(StringDecryptor.decrypt("")));
                // getLong throws if the id is missing or not a number. That aborts the whole list
                // instead of skipping one entry.
                song.setSongId(String.valueOf(songObj.getLong(StringDecryptor.decrypt(""))));

                if (!TextUtils.isEmpty(song.songId)) {
                    songs.add(song);
                }
            }
            return songs;
        } catch (Throwable tr) {
            tr.getMessage();
        }
        return null;
    }

    /**
     * Returns the string under a key of a nested object in the reply for this id. Unlike
     * fetchSongList, network, gzip and JSON errors reach the caller, and null means only that root
     * was detected.
     */
    public static String fetchSongUrl(String songId) throws Throwable {
        if (AppUtils.isRootDetected()) {
            return null;
        }
        URL url = new URL(UrlBuilder.concat(new StringBuilder(), baseUrl, songId));
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(20000);
        urlConnection.setReadTimeout(20000);

        urlConnection.setRequestProperty(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        urlConnection.setRequestProperty(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        urlConnection.connect();

        String contentEncoding = urlConnection.getContentEncoding();
        BufferedReader in;
        StringBuffer strBuffer = new StringBuffer();
        String line;
        // The header may be absent, in which case the body is read as plain text.
        if (StringDecryptor.decrypt("").equals(contentEncoding)) {
            GZIPInputStream gunzip = new GZIPInputStream(urlConnection.getInputStream());
            in = new BufferedReader(new InputStreamReader(gunzip));
            while ((line = in.readLine()) != null) {
                strBuffer.append(new String(line.getBytes(StringDecryptor.decrypt(""))));
            }
            in.close();
        } else {
            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            while ((line = in.readLine()) != null) {
                strBuffer.append(new String(line.getBytes(StringDecryptor.decrypt(""))));
            }
            in.close();
        }
        urlConnection.disconnect();
        JSONObject jsonObj = new JSONObject(strBuffer.toString());
        JSONObject detailObj = jsonObj.getJSONObject(StringDecryptor.decrypt(""));

        return detailObj.getString(StringDecryptor.decrypt(""));
    }
}
