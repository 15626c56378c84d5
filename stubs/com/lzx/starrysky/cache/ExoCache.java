// Stand-in for StarrySky's ExoCache, the player's default cache.
package com.lzx.starrysky.cache;

import java.net.HttpURLConnection;
import java.net.URL;

/** Tells whether a stream URL kept from an earlier play still answers. Call it off the main thread. */
public class ExoCache implements ICache {

    static final int TIMEOUT_MS = 10000;

    /**
     * Probes the URL with a HEAD request, while the library's ExoCache checks ExoPlayer's disk
     * cache instead.
     */
    public boolean isCache(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            return code >= 200 && code < 400;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
