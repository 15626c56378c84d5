// Stand-in for lrcview's LrcView: shows timed LRC lines, highlights the line of the current time.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyric view. loadLrc(String) loads LRC text, updateTime(long) moves the highlight to the line of
 * that time, the label shows while there are no lines. When draggable, a tap on a line, or a drag
 * that stops on a line, hands that line's time to the listener.
 */
public class LrcView extends View {

    /** Gets the time of the line the user picked; true when the player went there. */
    public interface OnPlayClickListener {
        boolean onPlayClick(long time);
    }

    final List<LrcEntry> lines = new ArrayList<>();
    final List<StaticLayout> layouts = new ArrayList<>();
    final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    final float divider;
    final int normalColor = Color.GRAY;
    final int currentColor = 0xFF4CAF50;
    final int touchSlop;
    int current;
    String label = "";
    boolean draggable;
    OnPlayClickListener listener;
    int layoutWidth = -1;
    float downY;
    float dragOffset;
    boolean dragging;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size, line gap and colours are fixed here and attrs is only passed on; lrcview
        // reads them from its XML attributes.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        divider = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Loads LRC text; lines without a time tag are left out. */
    public void loadLrc(String lrcText) {
        lines.clear();
        // Parses at once on the calling thread; lrcview parses in the background and shows the
        // lines when done.
        List<LrcEntry> parsed = app.ads2.CommonUtils.parseLyrics(lrcText);
        if (parsed != null) {
            lines.addAll(parsed);
        }
        layoutWidth = -1;
        current = 0;
        changed();
    }

    /** Moves the highlight to the line playing at this time (ms). */
    public void updateTime(long time) {
        // Runs on the calling thread, so call it from the main thread; lrcview posts the update
        // there when needed and scrolls smoothly to the line instead of jumping.
        int line = 0;
        for (int i = 0; i < lines.size() && lines.get(i).getTime() <= time; i++) {
            line = i;
        }
        if (line != current) {
            current = line;
            changed();
        }
    }

    /** The text shown while there are no lines. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        changed();
    }

    /** Lets the user pick a line; the listener gets its time. */
    public void setDraggable(boolean draggable, OnPlayClickListener listener) {
        this.draggable = draggable;
        this.listener = listener;
    }

    /** Redraws; the description reads the highlighted line, or the label while there are none. */
    void changed() {
        setContentDescription(lines.isEmpty() ? label : lines.get(current).getText());
        invalidate();
    }

    int textWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    StaticLayout layout(String text) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth())
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
    }

    void makeLayouts() {
        if (layoutWidth == textWidth() && layouts.size() == lines.size()) {
            return;
        }
        layoutWidth = textWidth();
        layouts.clear();
        for (LrcEntry line : lines) {
            layouts.add(layout(line.getText()));
        }
    }

    /** Top of line i, with line 0 at 0. */
    float top(int i) {
        float y = 0;
        for (int n = 0; n < i; n++) {
            y += layouts.get(n).getHeight() + divider;
        }
        return y;
    }

    /** How far the lines are moved down so the current line sits in the middle. */
    float shift() {
        return getHeight() / 2f - (top(current) + layouts.get(current).getHeight() / 2f) + dragOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lines.isEmpty()) {
            if (!label.isEmpty()) {
                paint.setColor(normalColor);
                StaticLayout labelLayout = layout(label);
                canvas.save();
                canvas.translate(getPaddingLeft(), (getHeight() - labelLayout.getHeight()) / 2f);
                labelLayout.draw(canvas);
                canvas.restore();
            }
            return;
        }
        makeLayouts();
        float y = shift();
        for (int i = 0; i < layouts.size(); i++) {
            StaticLayout lineLayout = layouts.get(i);
            if (y + lineLayout.getHeight() > 0 && y < getHeight()) {
                paint.setColor(i == current ? currentColor : normalColor);
                canvas.save();
                canvas.translate(getPaddingLeft(), y);
                lineLayout.draw(canvas);
                canvas.restore();
            }
            y += lineLayout.getHeight() + divider;
        }
    }

    /** The line at this height of the view, or -1. */
    int lineAt(float viewY) {
        float y = shift();
        for (int i = 0; i < layouts.size(); i++) {
            float bottom = y + layouts.get(i).getHeight() + divider;
            if (viewY >= y && viewY < bottom) {
                return i;
            }
            y = bottom;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable || listener == null || lines.isEmpty()) {
            return super.onTouchEvent(event);
        }
        makeLayouts();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    dragOffset = event.getY() - downY;
                    invalidate();
                }
                return true;
            // Seeks at once to the tapped line, or after a drag to the line in the middle; lrcview
            // seeks only from the play button its drag timeline shows.
            case MotionEvent.ACTION_UP:
                boolean dragged = dragging;
                int line = lineAt(dragged ? getHeight() / 2f : event.getY());
                dragOffset = 0;
                dragging = false;
                if (line >= 0 && listener.onPlayClick(lines.get(line).getTime())) {
                    current = line;
                    changed();
                } else {
                    invalidate();
                }
                if (!dragged) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                dragging = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
