package net.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * A POST or multipart request, run through the request library (c.c.b).
 */
public class HttpRequest {
    public final c.c.b.a_2<Object> request;

    public HttpRequest(Form form) {
        c.c.b.a_2.f_2<Object> builder = form.builder();
        builder.headers.putAll(form.headers);
        builder.params.putAll(form.params);
        builder.d = form.tag;
        builder.n = form.client;
        this.request = new c.c.b.a_2<>(builder);
    }

    public HttpResponse executeForJson() {
        return new HttpResponse(request.c());
    }

    public HttpResponse executeForString() {
        return new HttpResponse(request.d());
    }

    /** What a request sends: its URL, headers and form fields, plus its tag and client. */
    public abstract static class Form {
        public final String url;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public Object tag;
        public OkHttpClient client;

        public Form(String url) {
            this.url = url;
        }

        public void addHeader(String key, String value) {
            headers.put(key, value);
        }

        public void addParam(String key, String value) {
            params.put(key, value);
        }

        abstract c.c.b.a_2.f_2<Object> builder();
    }

    /** Sends its fields form-encoded. */
    public static class PostRequest extends Form {
        public PostRequest(String url) {
            super(url);
        }

        @Override
        c.c.b.a_2.f_2<Object> builder() {
            return new c.c.b.a_2.PostBuilder<>(url);
        }
    }

    /** Sends its fields as multipart form data. */
    public static class MultipartRequest extends Form {
        public MultipartRequest(String url) {
            super(url);
        }

        @Override
        c.c.b.a_2.f_2<Object> builder() {
            return new c.c.b.a_2.MultipartBuilder<>(url);
        }
    }
}
