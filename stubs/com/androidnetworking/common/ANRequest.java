// Stand-in for Fast Android Networking's ANRequest and its request builders, run on OkHttp.
package com.androidnetworking.common;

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
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.androidnetworking.internal.InternalNetworking;

public class ANRequest<T> {
    public final GetRequestBuilder<T> builder;
    /** Response type of a queued request. */
    public ResponseType responseType;
    /** Listener of a queued request. */
    public JSONObjectRequestListener jsonObjectRequestListener;

    private volatile Call call;
    private volatile boolean canceled;

    public ANRequest(GetRequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** Runs the request now and gives the body as a String. */
    public ANResponse executeForString() {
        return execute(ResponseType.STRING);
    }

    /** Runs the request now and gives the body as a JSONObject. */
    public ANResponse executeForJSONObject() {
        return execute(ResponseType.JSON_OBJECT);
    }

    /** Runs the request now and gives the body as a JSONArray. */
    public ANResponse executeForJSONArray() {
        return execute(ResponseType.JSON_ARRAY);
    }

    /** Runs the request on the calling thread; any failure comes back as an unsuccessful response. */
    public ANResponse execute(ResponseType type) {
        ANRequestQueue.running.add(this);
        try {
            OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : InternalNetworking.getClient();
            Call call = client.newCall(builder.request());
            this.call = call;
            if (canceled) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : "";
                if (!response.isSuccessful()) {
                    return new ANResponse(null, new ANError(response.code() + " " + response.message()));
                }
                if (type == ResponseType.JSON_OBJECT) {
                    return new ANResponse(new JSONObject(text), null);
                } else if (type == ResponseType.JSON_ARRAY) {
                    return new ANResponse(new JSONArray(text), null);
                }
                return new ANResponse(text, null);
            }
        } catch (Throwable e) {
            return new ANResponse(null, new ANError(e));
        } finally {
            ANRequestQueue.running.remove(this);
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

    /** GET request builder: addQueryParameter(key, value) adds a query parameter. */
    public static class GetRequestBuilder<T> {
        public final String url;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public String userAgent;
        /** Tag, for cancelling. */
        public Object tag;
        /** Client to run on; the shared one when null. */
        public OkHttpClient okHttpClient;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder<T> addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public GetRequestBuilder<T> setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public GetRequestBuilder<T> addQueryParameter(String key, String value) {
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

    /** POST request builder: its parameters are sent as form fields. */
    public static class PostRequestBuilder<T> extends GetRequestBuilder<T> {
        public PostRequestBuilder(String url) {
            super(url);
        }

        /**
         * Sends the addQueryParameter values as form fields and leaves the URL query empty here;
         * in Fast Android Networking a POST keeps query parameters in the URL and takes its form
         * fields from addBodyParameter.
         */
        @Override
        public RequestBody body() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
    }

    /** Multipart POST request builder: its parameters are sent as form-data parts. */
    public static class MultiPartBuilder<T> extends GetRequestBuilder<T> {
        public MultiPartBuilder(String url) {
            super(url);
        }

        /**
         * Turns the query parameters into form-data parts here, whereas Fast Android Networking
         * keeps them in the URL and builds its parts from addMultipartParameter.
         */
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
