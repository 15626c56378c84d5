/*
 * BitmapCallback for a MusicRotateView. A loaded bitmap goes onto the disc view and hides the
 * background view, while a failure shows the background and puts the fallback bitmap it receives
 * on the disc.
 */
package app.ui.cover;

import android.graphics.Bitmap;
import android.view.View;

import app.media.BitmapCallback;

import com.cynenor.gomp3download.ui.widget.MusicRotateView;

public class CoverImageView implements BitmapCallback {
    public final MusicRotateView view;

    public void onBitmapLoaded(Bitmap bitmap) {
        // Exceptions from the views are printed and swallowed, so neither callback ever throws to
        // the image loader.
        try {
            view.backgroundView.setVisibility(View.GONE);
            view.discView.setImageBitmap(bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onLoadFailed(Bitmap bitmap) {
        try {
            view.discView.setImageBitmap(bitmap);
            view.backgroundView.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public CoverImageView(MusicRotateView view) {
        this.view = view;
    }
}
