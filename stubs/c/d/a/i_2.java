// Stand-in for Glide's RequestBuilder (obfuscated c.d.a.i_2): decodes a file or http(s) URL with BitmapFactory.
package c.d.a;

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
public class i_2<T> {

    static final int TIMEOUT_MS = 15000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The request manager that made it. */
    public final j C;
    final boolean asBitmap;
    String model;
    int placeholder;
    int error;
    int width;
    int height;
    boolean centerCrop;
    boolean fitCenter;

    i_2(j requestManager, boolean asBitmap) {
        this.C = requestManager;
        this.asBitmap = asBitmap;
    }

    /** Loads this URL or file path. */
    public i_2<T> a(String model) {
        this.model = model;
        return this;
    }

    /** Center-crops the image in the view. */
    public i_2<T> a() {
        centerCrop = true;
        return this;
    }

    /** Fits the image inside the view. */
    public i_2<T> b() {
        fitCenter = true;
        return this;
    }

    /** Placeholder, shown while loading. */
    public i_2<T> b(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** Shown when the load fails. */
    public i_2<T> a(int error) {
        this.error = error;
        return this;
    }

    /** Loads at this size. */
    public i_2<T> a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Loads into the view. */
    public void a(final ImageView view) {
        final b_2 glide = C.glide;
        glide.viewRequests.put(view, this);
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
                if (glide.viewRequests.get(view) == i_2.this) {
                    view.setImageBitmap(bitmap);
                }
            }

            @Override
            public void failed() {
                if (glide.viewRequests.get(view) == i_2.this && error != 0) {
                    view.setImageResource(error);
                }
            }
        });
    }

    /** Loads into the target. */
    @SuppressWarnings("unchecked")
    public <Y extends c.d.a.r.j.c_2> Y a(final Y target) {
        load(new Delivery() {
            @Override
            public void ready(Bitmap bitmap) {
                Object resource = asBitmap ? bitmap : new BitmapDrawable(C.glide.context.getResources(), bitmap);
                target.a(resource, null);
            }

            @Override
            public void failed() {
                target.a(drawable(error));
            }
        });
        return target;
    }

    interface Delivery {
        void ready(Bitmap bitmap);

        void failed();
    }

    Drawable drawable(int resource) {
        return resource == 0 ? null : C.glide.context.getDrawable(resource);
    }

    void load(final Delivery delivery) {
        final b_2 glide = C.glide;
        final String key = model + "#" + width + "x" + height;
        if (TextUtils.isEmpty(model)) {
            MAIN.post(delivery::failed);
            return;
        }
        Bitmap cached = glide.memory.get(key);
        if (cached != null) {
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
            in = C.glide.context.getContentResolver().openInputStream(Uri.parse(model));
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
