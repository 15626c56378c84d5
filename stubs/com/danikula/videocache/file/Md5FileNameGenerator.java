// Stand-in for AndroidVideoCache's Md5FileNameGenerator.
package com.danikula.videocache.file;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Names a cache file by the MD5 of its URL, keeping a short extension. */
public class Md5FileNameGenerator {

    public String generate(String url) {
        String md5;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            md5 = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String path = url;
        // Drops the query before taking the extension, while the library looks at the whole URL.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot > slash && dot >= 0 && path.length() - dot <= 5) {
            return md5 + path.substring(dot);
        }
        return md5;
    }
}
