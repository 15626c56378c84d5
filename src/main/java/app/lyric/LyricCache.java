/*
 * A file cache and an online fetch for lyric text. saveCache and readCache build the same path
 * from the lyric folder, a decoded subfolder name, the key and a decoded suffix. Both refuse any
 * path whose canonical form leaves that subfolder, so a key can never read or write elsewhere.
 * fetchLyricOnline blocks on the network, so the tasks call it only from doInBackground.
 */
package app.lyric;

import android.os.Environment;
import android.util.Log;

import com.cynenor.gomp3download.App;
import com.tencent.bugly.crashreport.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

import app.ads.StringDecryptor;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import c.t.a.BackgroundTask;

public class LyricCache {
    public static BackgroundTask<String> currentTask;
    public static final String apiUrl;
    public static final String logTag;
    public static final String queryUrl;
    public static final String lyricDir;

    static {
        apiUrl = StringDecryptor.decrypt("");
        logTag = StringDecryptor.decrypt("");
        queryUrl = StringDecryptor.decrypt("");
        // Computed once at class load from the external storage root and the app name, so
        // App.appContext must be set before this class is first used.
        lyricDir = Environment.getExternalStorageDirectory().getPath() + File.separator + App.appContext.getString(R.string.app_name);
    }

    // Writes the lyric into a file named after the key inside the lyric folder on external storage.
    public static void saveCache(String content, String key) {
        File dir = new File(lyricDir + File.separator + StringDecryptor.decrypt(""));
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be made, the FileWriter
            // below throws an IOException, which is caught.
            dir.mkdirs();
        }
        File file = new File(dir, new StringBuilder().append(key).append(StringDecryptor.decrypt("")).toString());
        try {
            // For example, the key "../x" resolves outside the subfolder, so the method returns
            // without writing anything.
            if (!isInsideDir(dir, file)) {
                return;
            }
            FileWriter writer = new FileWriter(file);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String fetchLyricOnline(String keyword) {
        try {
            ANRequest.GetRequestBuilder request = new ANRequest.GetRequestBuilder<>(apiUrl);
            // This is the same tag that QueryLyricTask sets on its search request.
            request.tag = LyricCache.class.getName();
            request.addQueryParameter(StringDecryptor.decrypt(""), keyword);
            request.addHeaders(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            ANResponse response = new ANRequest<>(request).executeForJSONObject();
            if (response.isSuccess()) {
                // A missing field or non-JSON body throws, and the catch turns that into "". An
                // unsuccessful response also ends in "".
                return ((JSONObject) response.result).getString(StringDecryptor.decrypt(""));
            }
        } catch (Throwable ignore) {
            ignore.getMessage();
        }
        return "";
    }

    // Returns null when no cached file exists or it cannot be read.
    public static String readCache(String key) {
        File file;
        try {
            // This path must match the one saveCache builds, or saved lyrics will never be found.
            file = new File(lyricDir + File.separator + StringDecryptor.decrypt("") + File.separator + key + StringDecryptor.decrypt(""));

            File dir = new File(lyricDir + File.separator + StringDecryptor.decrypt(""));
            // An IOException from resolving canonical paths is caught below and also yields null.
            if (!isInsideDir(dir, file)) {
                return null;
            }

            if (!file.exists()) {
                return null;
            }

            FileReader reader = new FileReader(lyricDir + File.separator + StringDecryptor.decrypt("") + File.separator + key + StringDecryptor.decrypt(""));

            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                // A newline follows every line, including the last one. A file without a trailing
                // newline therefore comes back with one added.
                builder.append("\n");
            }

            reader.close();
            Log.d(logTag, StringDecryptor.decrypt("") + builder.toString());

            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // The trailing separator keeps a sibling folder such as ".../lyrics2" from passing as
        // inside ".../lyrics".
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
