// Stand-in for Fast Android Networking's ANRequestQueue.
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

public class ANRequestQueue {
    /** Requests being run now, queued or synchronous. */
    public static final Set<ANRequest<?>> running = Collections.newSetFromMap(new ConcurrentHashMap<ANRequest<?>, Boolean>());

    private static ANRequestQueue instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ANRequestQueue getInstance() {
        if (instance == null) {
            instance = new ANRequestQueue();
        }
        return instance;
    }

    /** Runs the request in the background and hands the result to its listener on the main thread. */
    public ANRequest<?> addRequest(final ANRequest<?> request) {
        running.add(request);
        executor.execute(() -> {
            final ANResponse response = request.execute(request.responseType);
            mainHandler.post(() -> {
                // Only the JSON object listener is ever called here, while the library delivers to
                // whichever listener type the request set.
                if (request.isCanceled() || request.jsonObjectRequestListener == null) {
                    return;
                }
                if (response.isSuccess()) {
                    request.jsonObjectRequestListener.onResponse((JSONObject) response.result);
                } else {
                    request.jsonObjectRequestListener.onError(response.error);
                }
            });
        });
        return request;
    }

    /** Cancels every running request whose tag equals this one. */
    public static void cancelRequestWithGivenTag(Object tag) {
        for (ANRequest<?> request : running) {
            if (tag != null && tag.equals(request.builder.tag)) {
                request.cancel();
            }
        }
    }
}
