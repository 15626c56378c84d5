/*
 * Custom view that draws a filled accent circle with a white glyph on top: two bars while playing,
 * a triangle while paused. play and pause only flip the playing flag and call invalidate, so the
 * glyph changes on the next onDraw. The glyph is sized from the circle's radius, and the circle is
 * fitted into the padded content box. Clicks are wired up by the owning view.
 */
package com.cynenor.gomp3download.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.cynenor.gomp3download.R;

/**
 * Round play/pause button. play() marks it playing and draws the pause bars; pause() marks it
 * paused and draws the play triangle. Clicks are handled by the owner.
 */
public class PlayPauseView extends View {
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path shape = new Path();
    /**
     * The only state onDraw reads; it starts false, so a new view shows the triangle.
     */
    public boolean playing;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(context.getColor(R.color.colorAccent));
        shapePaint.setColor(Color.WHITE);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = true;
        // Without invalidate, the new flag would not be drawn until something else triggered a
        // redraw.
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size of the content box inside the padding; the circle is centred in it.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fits the smaller side; a 100 by 60 view with no padding gets radius 30, centred at (50,
        // 30).
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // The glyph fills a square of side 0.8 × radius; for radius 30 that is 24.
        float size = radius * 0.8f;
        if (playing) {
            // two bars: a tap pauses
            float bar = size / 3f;
            // With size 24 each bar is 8 wide: the left bar spans cx−12 to cx−4, the right one
            // cx+4 to cx+12, and both run from cy−12 to cy+12.
            canvas.drawRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + bar, cy + size / 2f, shapePaint);
            canvas.drawRect(cx + size / 2f - bar, cy - size / 2f, cx + size / 2f, cy + size / 2f, shapePaint);
        } else {
            // triangle: a tap plays
            shape.reset();
            // The triangle spans from 0.35 × size left of centre to 0.55 × size right of it; for
            // size 24 that is cx−8.4 to the tip at cx+13.2.
            shape.moveTo(cx - size * 0.35f, cy - size / 2f);
            shape.lineTo(cx + size * 0.55f, cy);
            shape.lineTo(cx - size * 0.35f, cy + size / 2f);
            shape.close();
            canvas.drawPath(shape, shapePaint);
        }
    }
}
