// Stand-in for AndroidVideoCache's HttpProxyCacheServer: a small proxy on 127.0.0.1.
package com.danikula.videocache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves http://127.0.0.1:port/URL-encoded-url: a cached file from disk, else the upstream
 * stream, which a full read from the start also stores as the cache file.
 */
public class HttpProxyCacheServer {

    static final int TIMEOUT_MS = 15000;

    /** Port. */
    public final int port;
    /** Config. */
    public final Config config;
    final ServerSocket server;
    final ExecutorService pool = Executors.newCachedThreadPool();

    public HttpProxyCacheServer(Config config, Object unused) {
        this.config = config;
        config.cacheRoot.mkdirs();
        try {
            server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException error) {
            throw new IllegalStateException("The video proxy can't start", error);
        }
        port = server.getLocalPort();
        Thread acceptor = new Thread(this::accept, "videocache-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The cache file of this URL (it exists once the whole video is cached). */
    public File getCacheFile(String url) {
        return new File(config.cacheRoot, config.fileNameGenerator.generate(url));
    }

    void accept() {
        while (true) {
            try {
                final Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException error) {
                return;
            }
        }
    }

    void serve(Socket socket) {
        try (Socket client = socket) {
            InputStream in = client.getInputStream();
            String[] request = line(in).split(" ");
            long offset = 0;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                String lower = header.toLowerCase(Locale.US);
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String from = lower.substring(lower.indexOf("bytes=") + 6);
                    from = from.substring(0, from.indexOf('-') < 0 ? from.length() : from.indexOf('-')).trim();
                    offset = from.isEmpty() ? 0 : Long.parseLong(from);
                }
            }
            if (request.length < 2 || request[1].length() < 2) {
                return;
            }
            String url = URLDecoder.decode(request[1].substring(1), "UTF-8");
            OutputStream out = client.getOutputStream();
            File file = getCacheFile(url);
            // Only a finished file is served from disk; the library also serves the cached part of
            // an unfinished one and fetches the rest.
            if (file.exists()) {
                serveFile(out, file, offset);
            } else {
                serveUpstream(out, url, file, offset);
            }
        } catch (IOException | RuntimeException error) {
            // The player closed the connection or the source failed; the player retries or reports it.
        }
    }

    void serveFile(OutputStream out, File file, long offset) throws IOException {
        long length = file.length();
        // Cached files go out with no Content-Type header, while the library sends the MIME type
        // kept in its source info storage.
        StringBuilder head = new StringBuilder(offset > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\nContent-Length: ").append(length - offset).append("\r\n");
        if (offset > 0) {
            head.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        try (FileInputStream source = new FileInputStream(file)) {
            source.skip(offset);
            copy(source, out, null);
        }
        config.diskUsage.workerThread.submit(config.diskUsage.new TouchCallable(file));
    }

    void serveUpstream(OutputStream out, String url, File file, long offset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code != 200 && code != 206) {
                out.write(("HTTP/1.1 " + code + " Upstream Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            long length = connection.getContentLengthLong();
            StringBuilder head = new StringBuilder(code == 206 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            head.append("Accept-Ranges: bytes\r\n");
            if (connection.getContentType() != null) {
                head.append("Content-Type: ").append(connection.getContentType()).append("\r\n");
            }
            if (length >= 0) {
                head.append("Content-Length: ").append(length).append("\r\n");
            }
            if (connection.getHeaderField("Content-Range") != null) {
                head.append("Content-Range: ").append(connection.getHeaderField("Content-Range")).append("\r\n");
            }
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
            // Only a full read from byte 0 fills the cache, and range reads stream through
            // uncached, where the library keeps a partial file and goes on filling it.
            if (code != 200) {
                copy(connection.getInputStream(), out, null);
                return;
            }
            File partial = new File(file.getPath() + "." + Thread.currentThread().getId() + ".download");
            boolean complete = false;
            try (InputStream source = connection.getInputStream();
                 FileOutputStream cache = new FileOutputStream(partial)) {
                long copied = copy(source, out, cache);
                complete = length < 0 || copied == length;
            } finally {
                if (complete && partial.renameTo(file)) {
                    config.diskUsage.workerThread.submit(config.diskUsage.new TouchCallable(file));
                } else {
                    partial.delete();
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    static long copy(InputStream in, OutputStream out, OutputStream copy) throws IOException {
        byte[] buffer = new byte[16384];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            if (copy != null) {
                copy.write(buffer, 0, n);
            }
            total += n;
        }
        out.flush();
        return total;
    }

    static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                bytes.write(c);
            }
        }
        return bytes.toString("ISO-8859-1");
    }
}
