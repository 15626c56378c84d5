// Stand-in for Glide: decodes images with BitmapFactory and keeps them in a memory cache.
package com.bumptech.glide;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The image loader: a memory cache, a decode pool, and the latest request of each ImageView. */
public class Glide {

    static Glide instance;

    final Context context;
    final ExecutorService pool = Executors.newFixedThreadPool(3);
    final LruCache<String, Bitmap> memory;
    final Map<ImageView, RequestBuilder<?>> viewRequests = new WeakHashMap<>();

    Glide(Context context) {
        this.context = context;
        int kb = (int) Math.min(Runtime.getRuntime().maxMemory() / 1024 / 8, Integer.MAX_VALUE);
        memory = new LruCache<String, Bitmap>(kb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    /** The loader. */
    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Requests for this context. */
    public static RequestManager with(Context context) {
        // Makes a new manager on each call, bound to no lifecycle, while the library keeps one per
        // activity or application.
        return new RequestManager(get(context));
    }

    /** Empties the memory cache. */
    public void clearMemory() {
        memory.evictAll();
    }

    /** Frees memory as the system asks. */
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            memory.evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            memory.trimToSize(memory.maxSize() / 2);
        }
    }
}
