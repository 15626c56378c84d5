package app.media;

import android.os.Build;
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

public final class HttpFetcher extends h.d.a.a.n.a_2 {

    public static final String defaultHeaderValue = StringDecryptor.decrypt("");

    public static HttpFetcher instance;

    public OkHttpClient client;
    public String extraHeaderValue;

    public HttpFetcher(OkHttpClient.Builder bd) {
        int sdkInt = Build.VERSION.SDK_INT;
        bd.readTimeout(30, TimeUnit.SECONDS);
        bd.proxy(Proxy.NO_PROXY);
        this.client = bd.build();
    }

    // 根据请求参数构建 OkHttp 请求并执行
    @Override
    public h.d.a.a.n.c_2 a(h.d.a.a.n.b_2 request) throws IOException, h.d.a.a.o.j {
        String method = request.a;
        String url = request.b;
        Map<String, List<String>> headers = request.c_4;
        byte[] postBody = request.d;
        RequestBody body = null;
        if (postBody != null) {
            body = RequestBody.create(null, postBody);
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method(method, body);
        requestBuilder.url(url);
        requestBuilder.addHeader(StringDecryptor.decrypt(""), HttpFetcher.defaultHeaderValue);
        if (!TextUtils.isEmpty(extraHeaderValue)) {
            requestBuilder.addHeader(StringDecryptor.decrypt(""), extraHeaderValue);
        }
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey();
            List<String> headerValues = header.getValue();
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
            response.close();
            throw new h.d.a.a.o.j(StringDecryptor.decrypt(""), url);
        }
        ResponseBody body2 = response.body();
        String responseBody = null;
        if (body2 != null) {
            responseBody = body2.string();
        }
        String latestUrl = response.request().url().toString();
        return new h.d.a.a.n.c_2(response.code(), response.message(), response.headers().toMultimap(), responseBody, latestUrl);
    }
}
