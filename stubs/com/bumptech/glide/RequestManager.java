// Stand-in for Glide's RequestManager.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Starts image requests. */
public class RequestManager {

    final Glide glide;

    /**
     * Requests here never pause or clear with a screen's lifecycle, as the library's do.
     */
    RequestManager(Glide glide) {
        this.glide = glide;
    }

    /** A request for the image at this URL or file path, as a drawable. */
    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<Drawable>(this, false).load(model);
    }

    /** A request that hands a Bitmap. */
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(this, true);
    }
}
