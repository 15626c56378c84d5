/*
 * Adapts OkHttp to the NewPipe extractor's Downloader contract. execute turns the extractor's
 * request into an OkHttp call and runs it synchronously. It then wraps the status code, message,
 * headers, body text and final URL into the extractor's Response. Each request starts with a fixed
 * header from defaultHeaderValue and, when set, a second header from extraHeaderValue, and the
 * extractor's own headers are then laid over these. HTTP 429 is raised as ReCaptchaException
 * instead of being returned.
 */
package app.media;

import android.text.TextUtils;

import app.ads.StringDecryptor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

public final class HttpFetcher extends Downloader {

    public static final String defaultHeaderValue = StringDecryptor.decrypt("");

    public static HttpFetcher instance;

    public OkHttpClient client;
    public String extraHeaderValue;

    /**
     * Forces a 30-second read timeout and bypasses any system proxy on the caller's builder before
     * building the one client used by every request.
     */
    public HttpFetcher(OkHttpClient.Builder builder) {
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.proxy(Proxy.NO_PROXY);
        this.client = builder.build();
    }

    // 根据请求参数构建 OkHttp 请求并执行
    @Override
    public org.schabi.newpipe.extractor.downloader.Response execute(org.schabi.newpipe.extractor.downloader.Request request) throws IOException, ReCaptchaException {
        String method = request.httpMethod;
        String url = request.url;
        Map<String, List<String>> headers = request.headers;
        byte[] postBody = request.dataToSend;
        RequestBody requestBody = null;
        if (postBody != null) {
            requestBody = RequestBody.create(null, postBody);
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method(method, requestBody);
        requestBuilder.url(url);
        requestBuilder.addHeader(StringDecryptor.decrypt(""), HttpFetcher.defaultHeaderValue);
        // The second header is skipped when extraHeaderValue is null or empty.
        if (!TextUtils.isEmpty(extraHeaderValue)) {
            requestBuilder.addHeader(StringDecryptor.decrypt(""), extraHeaderValue);
        }
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey();
            List<String> headerValues = header.getValue();
            // With several values, any earlier header of that name, including the defaults above,
            // is removed and each value is added, so ["a","b"] sends two lines. With one value,
            // header() replaces earlier ones. An empty list adds nothing.
            if (headerValues.size() > 1) {
                requestBuilder.removeHeader(name);
                for (String value : headerValues) {
                    requestBuilder.addHeader(name, value);
                }
            } else if (headerValues.size() == 1) {
                String value = headerValues.get(0);
                requestBuilder.header(name, value);
            }
        }

        Call call = client.newCall(requestBuilder.build());
        Response response = call.execute();
        if (response.code() == 429) { // HTTP 429 Too Many Requests.
            // Closed before throwing so the connection is released.
            response.close();
            throw new ReCaptchaException(StringDecryptor.decrypt(""), url);
        }
        ResponseBody body = response.body();
        String responseBody = null;
        if (body != null) {
            // string() reads the whole body into memory and closes it, so responseBody stays null
            // only when there is no body.
            responseBody = body.string();
        }
        // Taken from the response's own request, so after OkHttp follows redirects this is the URL
        // actually fetched, not request.url.
        String latestUrl = response.request().url().toString();
        return new org.schabi.newpipe.extractor.downloader.Response(response.code(), response.message(), response.headers().toMultimap(), responseBody, latestUrl);
    }
}
