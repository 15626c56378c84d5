// Stand-in for Glide's RequestBuilder: decodes a file or http(s) URL with BitmapFactory.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One image request. The image is read off the main thread, scaled down to the asked size, kept in
 * the memory cache and handed over on the main thread; the placeholder is shown first.
 */
public class RequestBuilder<T> {

    static final int TIMEOUT_MS = 15000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The request manager that made it. */
    public final RequestManager requestManager;
    final boolean asBitmap;
    String model;
    int placeholder;
    int error;
    int width;
    int height;
    boolean centerCrop;
    boolean fitCenter;

    RequestBuilder(RequestManager requestManager, boolean asBitmap) {
        this.requestManager = requestManager;
        this.asBitmap = asBitmap;
    }

    /** Loads this URL or file path. */
    public RequestBuilder<T> load(String model) {
        this.model = model;
        return this;
    }

    /** Center-crops the image in the view. */
    public RequestBuilder<T> centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Fits the image inside the view. */
    public RequestBuilder<T> fitCenter() {
        fitCenter = true;
        return this;
    }

    /** Placeholder, shown while loading. */
    public RequestBuilder<T> placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** Shown when the load fails. */
    public RequestBuilder<T> error(int error) {
        this.error = error;
        return this;
    }

    /** Loads at this size. */
    public RequestBuilder<T> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Loads into the view. */
    public void into(final ImageView view) {
        final Glide glide = requestManager.glide;
        glide.viewRequests.put(view, this);
        // Sets the view's scale type, while the library crops or fits the bitmap itself and only
        // reads the view's scale type, never changing it.
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (fitCenter) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        load(new Delivery() {
            @Override
            public void ready(Bitmap bitmap) {
                if (glide.viewRequests.get(view) == RequestBuilder.this) {
                    view.setImageBitmap(bitmap);
                }
            }

            @Override
            public void failed() {
                if (glide.viewRequests.get(view) == RequestBuilder.this && error != 0) {
                    view.setImageResource(error);
                }
            }
        });
    }

    /** Loads into the target. */
    @SuppressWarnings("unchecked")
    public <Y extends com.bumptech.glide.request.target.CustomTarget> Y into(final Y target) {
        // The target's own size is ignored, so only override sets the decode size here, unlike the
        // library, which asks the target.
        load(new Delivery() {
            @Override
            public void ready(Bitmap bitmap) {
                Object resource = asBitmap ? bitmap : new BitmapDrawable(requestManager.glide.context.getResources(), bitmap);
                target.onResourceReady(resource, null);
            }

            @Override
            public void failed() {
                target.onLoadFailed(drawable(error));
            }
        });
        return target;
    }

    interface Delivery {
        void ready(Bitmap bitmap);

        void failed();
    }

    Drawable drawable(int resource) {
        return resource == 0 ? null : requestManager.glide.context.getDrawable(resource);
    }

    void load(final Delivery delivery) {
        final Glide glide = requestManager.glide;
        final String key = model + "#" + width + "x" + height;
        if (TextUtils.isEmpty(model)) {
            MAIN.post(delivery::failed);
            return;
        }
        Bitmap cached = glide.memory.get(key);
        if (cached != null) {
            // Even a memory hit arrives one main-thread post later, while the library hands a
            // memory hit over at once, inside into.
            MAIN.post(() -> delivery.ready(cached));
            return;
        }
        glide.pool.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode();
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            if (result != null) {
                // Kept in memory only; the library also caches on disk, so here a new process
                // reads the source again.
                glide.memory.put(key, result);
            }
            MAIN.post(() -> {
                if (result != null) {
                    delivery.ready(result);
                } else {
                    delivery.failed();
                }
            });
        });
    }

    Bitmap decode() throws IOException {
        byte[] data = read();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        if (width > 0 && height > 0 && options.outWidth > 0 && options.outHeight > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // No EXIF rotation is applied, unlike the library, so a rotated photo shows as stored.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    byte[] read() throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (model.startsWith("http://") || model.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(model).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            in = connection.getInputStream();
        } else if (model.startsWith("content:") || model.startsWith("file:") || model.startsWith("android.resource:")) {
            in = requestManager.glide.context.getContentResolver().openInputStream(Uri.parse(model));
        } else {
            in = new java.io.FileInputStream(model);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
