// Stand-in for Fast Android Networking's InternalNetworking: the shared OkHttp client.
package com.androidnetworking.internal;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class InternalNetworking {
    private static OkHttpClient client;

    /** Gives the shared client a response cache in the app's cache folder. */
    public static synchronized void setClientWithCache(Context context) {
        client = builder().cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024)).build();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = builder().build();
        }
        return client;
    }

    private static OkHttpClient.Builder builder() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }
}
