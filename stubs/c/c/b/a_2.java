// Stand-in for Fast Android Networking's ANRequest and its request builders (obfuscated c.c.b.a_2), run on OkHttp.
package c.c.b;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class a_2<T> {
    public final f_2<T> builder;
    /** Response type of a queued request. */
    public h_2 g_4;
    /** Listener of a queued request. */
    public c.c.f.b_2 B;

    private volatile Call call;
    private volatile boolean canceled;

    public a_2(f_2<T> builder) {
        this.builder = builder;
    }

    /** Runs the request now and gives the body as a String. */
    public c_2 d() {
        return execute(h_2.STRING);
    }

    /** Runs the request now and gives the body as a JSONObject. */
    public c_2 c() {
        return execute(h_2.JSON_OBJECT);
    }

    /** Runs the request now and gives the body as a JSONArray. */
    public c_2 b() {
        return execute(h_2.JSON_ARRAY);
    }

    /** Runs the request on the calling thread; any failure comes back as an unsuccessful response. */
    public c_2 execute(h_2 type) {
        c.c.g.b_2.running.add(this);
        try {
            OkHttpClient client = builder.n != null ? builder.n : c.c.g.d_2.client();
            Call call = client.newCall(builder.request());
            this.call = call;
            if (canceled) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : "";
                if (!response.isSuccessful()) {
                    return new c_2(null, new c.c.d.a_2(response.code() + " " + response.message()));
                }
                if (type == h_2.JSON_OBJECT) {
                    return new c_2(new JSONObject(text), null);
                } else if (type == h_2.JSON_ARRAY) {
                    return new c_2(new JSONArray(text), null);
                }
                return new c_2(text, null);
            }
        } catch (Throwable e) {
            return new c_2(null, new c.c.d.a_2(e));
        } finally {
            c.c.g.b_2.running.remove(this);
        }
    }

    public void cancel() {
        canceled = true;
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** GET request builder: b(key, value) adds a query parameter. */
    public static class f_2<T> {
        public final String url;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public String userAgent;
        /** Tag, for cancelling. */
        public Object d;
        /** Client to run on; the shared one when null. */
        public OkHttpClient n;

        public f_2(String url) {
            this.url = url;
        }

        public f_2<T> a(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public f_2<T> a(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public f_2<T> b(String key, String value) {
            params.put(key, value);
            return this;
        }

        /** The body to send; a GET sends none and puts its parameters in the query. */
        public RequestBody body() {
            return null;
        }

        public Request request() {
            RequestBody body = body();
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (body == null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            if (userAgent != null) {
                requestBuilder.header("User-Agent", userAgent);
            }
            if (body != null) {
                requestBuilder.post(body);
            }
            return requestBuilder.build();
        }
    }

    /** POST request builder: b(key, value) adds a form field. */
    public static class PostBuilder<T> extends f_2<T> {
        public PostBuilder(String url) {
            super(url);
        }

        @Override
        public RequestBody body() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
    }

    /** Multipart POST request builder: b(key, value) adds a form-data part. */
    public static class MultipartBuilder<T> extends f_2<T> {
        public MultipartBuilder(String url) {
            super(url);
        }

        @Override
        public RequestBody body() {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            return multipart.build();
        }
    }
}
