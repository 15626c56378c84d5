// Stand-in for Glide's CustomTarget.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/** Gets a loaded resource; the callers ask for the original size (Integer.MIN_VALUE). */
public abstract class CustomTarget<T> {

    /**
     * Width and height are ignored here; the library loads at this size.
     */
    public CustomTarget(int width, int height) {
    }

    /** The resource is ready. */
    public abstract void onResourceReady(T resource, com.bumptech.glide.request.transition.Transition<? super T> transition);

    /** The load failed; the error drawable, or null. */
    public void onLoadFailed(Drawable errorDrawable) {
    }

    /** The resource is no longer held. */
    public abstract void onLoadCleared(Drawable placeholder);
}
