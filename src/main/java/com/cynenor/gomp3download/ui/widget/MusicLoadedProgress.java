/*
 * An image view that spins itself whenever it is made visible and stops when it is hidden or
 * detached. Because setVisibility is overridden, callers control the spin just by showing or
 * hiding it. Each show builds a fresh 800 ms infinite rotation with a decelerating curve, and any
 * other visibility value cancels it.
 */
package com.cynenor.gomp3download.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class MusicLoadedProgress extends AppCompatImageView {
    public ObjectAnimator rotateAnimator;
    public MusicLoadedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a view that was never shown, which has no animator.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // A second show replaces the spin; the earlier one would never be cancelled.
            if (rotateAnimator != null)
                rotateAnimator.cancel();
            // "Rotation" resolves to the view's setRotation. Each loop turns 0 to 360 degrees and
            // restarts, slowing toward the end of every turn.
            rotateAnimator = ObjectAnimator.ofFloat(this,"Rotation",0,360);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setDuration(800);
            rotateAnimator.setInterpolator(new DecelerateInterpolator());
            rotateAnimator.start();
        } else {
            if (rotateAnimator != null)
                rotateAnimator.cancel();
        }
    }
}
