package app.media;

import android.os.Build;
import android.text.TextUtils;

import app.ads.StringDecryptor;

import f.a0;
import f.b0;
import f.c0;
import f.d0;
import f.e0;
import f.y;

import java.io.IOException;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HttpFetcher extends h.d.a.a.n.a_2 {

    public static final String defaultHeaderValue = StringDecryptor.decrypt("");

    public static HttpFetcher instance;

    public y client;
    public String extraHeaderValue;

    public HttpFetcher(y.b_2 bd) {
        int sdkInt = Build.VERSION.SDK_INT;
        bd.b(30, TimeUnit.SECONDS);
        bd.b = Proxy.NO_PROXY;
        this.client = new y(bd);
    }

    // 根据请求参数构建 OkHttp 请求并执行
    @Override
    public h.d.a.a.n.c_2 a(h.d.a.a.n.b_2 request) throws IOException, h.d.a.a.o.j {
        String method = request.a;
        String url = request.b;
        Map<String, List<String>> headers = request.c_4;
        byte[] postBody = request.d;
        c0 body = null;
        if (postBody != null) {
            body = c0.create(null, postBody);
        }

        b0.a_2 requestBuilder = new b0.a_2();
        requestBuilder.a(method, body);
        requestBuilder.a(url);
        requestBuilder.c_4.a(StringDecryptor.decrypt(""), HttpFetcher.defaultHeaderValue);
        if (!TextUtils.isEmpty(extraHeaderValue)) {
            requestBuilder.c_4.a(StringDecryptor.decrypt(""), extraHeaderValue);
        }
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey();
            List<String> headerValues = header.getValue();
            if (headerValues.size() > 1) {
                requestBuilder.c_4.c(name);
                for (String value : headerValues) {
                    requestBuilder.c_4.a(name, value);
                }
            } else if (headerValues.size() == 1) {
                String value = headerValues.get(0);
                requestBuilder.c_4.c(name, value);
            }
        }

        a0 call = (a0) client.a(requestBuilder.a());
        d0 response = call.b();
        if (response.d == 429) { // HTTP 429 Too Many Requests.
            response.close();
            throw new h.d.a.a.o.j(StringDecryptor.decrypt(""), url);
        }
        e0 body2 = response.h;
        String responseBody = null;
        if (body2 != null) {
            responseBody = body2.string();
        }
        String latestUrl = response.b.a.i;
        return new h.d.a.a.n.c_2(response.d, response.e, response.g.c(), responseBody, latestUrl);
    }
}
