// Stand-in for Fast Android Networking's ANRequestQueue (obfuscated c.c.g.b_2).
package c.c.g;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import c.c.b.a_2;
import c.c.b.c_2;

public class b_2 {
    /** Requests being run now, queued or synchronous. */
    public static final Set<a_2<?>> running = Collections.newSetFromMap(new ConcurrentHashMap<a_2<?>, Boolean>());

    private static b_2 instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Runs the request in the background and hands the result to its listener on the main thread. */
    public a_2<?> a(final a_2<?> request) {
        running.add(request);
        executor.execute(() -> {
            final c_2 response = request.execute(request.g_4);
            mainHandler.post(() -> {
                if (request.isCanceled() || request.B == null) {
                    return;
                }
                if (response.a()) {
                    request.B.a((JSONObject) response.a);
                } else {
                    request.B.a(response.error);
                }
            });
        });
        return request;
    }

    /** Cancels every running request whose tag equals this one. */
    public static void b(Object tag) {
        for (a_2<?> request : running) {
            if (tag != null && tag.equals(request.builder.d)) {
                request.cancel();
            }
        }
    }
}
