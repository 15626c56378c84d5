// Stand-in for Material's MaterialShapeDrawable; only dead code names it.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable {

    public static class MaterialShapeDrawableState {
        public com.google.android.material.elevation.ElevationOverlayProvider elevationOverlayProvider;
        public float parentAbsoluteElevation;
        public float elevation;
    }

    public MaterialShapeDrawableState drawableState;

    public void updateZ() {
    }

    /**
     * Draws nothing here, unlike Material, which paints the shape.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
