/*
 * Builds a request of the networking library from a Form that collects the URL, headers, form
 * fields, tag and client. Each Form subclass picks its builder type, post or multipart. The
 * HttpRequest constructor copies everything onto that builder and builds the request once. The
 * execute methods run it and wrap the library's response in an HttpResponse.
 */
package net.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import com.androidnetworking.common.ANRequest;

/**
 * A POST or multipart request, run through the request library (ANRequest).
 */
public class HttpRequest {
    public final ANRequest<Object> request;

    public HttpRequest(Form form) {
        // Each call makes a new builder from the subclass, for the form's URL.
        ANRequest.GetRequestBuilder<Object> builder = form.builder();
        // Entries are copied now, so headers or fields added to the form after this constructor do
        // not reach the request.
        builder.headers.putAll(form.headers);
        builder.params.putAll(form.params);
        builder.tag = form.tag;
        builder.okHttpClient = form.client;
        // The request is built once; both execute methods run this same object.
        this.request = new ANRequest<>(builder);
    }

    public HttpResponse executeForJson() {
        // Blocks the calling thread until the library returns its response object, so it should
        // run off the main thread.
        return new HttpResponse(request.executeForJSONObject());
    }

    public HttpResponse executeForString() {
        return new HttpResponse(request.executeForString());
    }

    /** What a request sends: its URL, headers and form fields, plus its tag and client. */
    public abstract static class Form {
        public final String url;
        /**
         * Insertion order is kept; putting a key twice replaces its value but keeps its first
         * position.
         */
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

        /**
         * Package-private hook; each subclass returns a new builder bound to url.
         */
        abstract ANRequest.GetRequestBuilder<Object> builder();
    }

    /** Sends its fields form-encoded. */
    public static class PostRequest extends Form {
        public PostRequest(String url) {
            super(url);
        }

        @Override
        ANRequest.GetRequestBuilder<Object> builder() {
            return new ANRequest.PostRequestBuilder<>(url);
        }
    }

    /** Sends its fields as multipart form data. */
    public static class MultipartRequest extends Form {
        public MultipartRequest(String url) {
            super(url);
        }

        @Override
        ANRequest.GetRequestBuilder<Object> builder() {
            return new ANRequest.MultiPartBuilder<>(url);
        }
    }
}
