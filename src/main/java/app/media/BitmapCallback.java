/*
 * Two-outcome callback in which both methods receive a Bitmap, so a failed load still hands over
 * something to draw.
 */
package app.media;

import android.graphics.Bitmap;

/**
 * Receives the bitmap of AppUtils.loadBitmap: the loaded and scaled image, or the error drawable
 * drawn into a bitmap when the load fails.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed(Bitmap bitmap);
}
