/*
 * Builds its whole view tree in code and stacks three layers: thumbnail, tinted control overlay
 * and retry button, each drawn over the ones added before it. The player drives it through
 * setPlayState, which picks the layers to show and starts or stops a self-reposting progressTask.
 * That task and the previous and next buttons act only when both host and playCallBack are set,
 * and they reach the screen through the callback's default methods. Until setPlayCallBack is
 * called, reports and button taps do nothing.
 */
package app.video.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.AppUtils;

import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.MusicMVActivity;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Controls laid over the music video: the thumbnail until the video plays, the title, previous
 * and next (a tap on the video shows or hides them), and a retry button after an error. While the
 * video plays it reports the position through the PlayCallBack once a second.
 */
public class MusicVideoController extends BaseVideoController {

    /** What the controller asks of its screen; the defaults drive MusicMVActivity. */
    public interface PlayCallBack {
        /**
         * The seek bar is left alone while the user drags it or while the duration is zero or
         * unknown, which also avoids dividing by zero.
         */
        default void onProgress(MusicMVActivity host, long position, long duration) {
            MusicMVActivity.getPositionView(host).setText(AppUtils.formatDuration(position));
            MusicMVActivity.getDurationView(host).setText(AppUtils.formatDuration(duration));
            if (!host.isSeeking && duration > 0) {
                // Example: position 30000, duration 120000 and max 1000 give progress 250;
                // multiplying in long first keeps the fraction.
                host.seekBar.setProgress((int) (position * host.seekBar.getMax() / duration));
            }
        }

        default void onNext(MusicMVActivity host) {
            MusicMVActivity.triggerNext(host);
        }

        default void onPrevious(MusicMVActivity host) {
            MusicMVActivity.triggerPrevious(host);
        }
    }

    /**
     * Milliseconds between progress reports.
     */
    public static final long PROGRESS_PERIOD = 1000L;

    /**
     * Null when the controller was built with another context; every callback then does nothing.
     */
    public MusicMVActivity host;
    public ImageView thumbView;
    public View controlsView;
    public TextView titleView;
    public TextView retryView;
    public PlayCallBack playCallBack;
    public View.OnClickListener tryClickListener;
    /**
     * Guards progressTask: once false, a run already posted stops instead of reposting.
     */
    public boolean progressRunning;

    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The flag ends the loop even for a run that removeCallbacks did not catch.
            if (!progressRunning) {
                return;
            }
            // mediaPlayer comes from BaseVideoController; while it is null the report is skipped
            // but the loop keeps going.
            if (host != null && playCallBack != null && mediaPlayer != null) {
                playCallBack.onProgress(host, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            }
            // Reposts itself on this view's queue, so reports come once a second on the main
            // thread until stopped.
            postDelayed(this, PROGRESS_PERIOD);
        }
    };

    public MusicVideoController(Context context) {
        super(context);
        if (context instanceof MusicMVActivity) {
            host = (MusicMVActivity) context;
        }

        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so the overlay and the retry button added later draw on top of it.
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout controls = new FrameLayout(context);
        // The translucent black backdrop keeps the white title readable over the video.
        controls.setBackgroundColor(0x66000000);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(dp(12), dp(8), dp(12), dp(8));
        controls.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        ImageView previous = new ImageView(context);
        previous.setImageResource(R.drawable.ic_prev);
        previous.setOnClickListener(v -> {
            if (host != null && playCallBack != null) {
                playCallBack.onPrevious(host);
            }
        });
        buttons.addView(previous, new LinearLayout.LayoutParams(dp(40), dp(40)));
        ImageView next = new ImageView(context);
        next.setImageResource(R.drawable.ic_next);
        next.setOnClickListener(v -> {
            if (host != null && playCallBack != null) {
                playCallBack.onNext(host);
            }
        });
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(dp(40), dp(40));
        // The 48dp left margin is the gap between previous and next.
        nextParams.setMargins(dp(48), 0, 0, 0);
        buttons.addView(next, nextParams);
        controls.addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controlsView = controls;
        // Hidden at the start; a tap on the controller or a pause shows it.
        controlsView.setVisibility(GONE);
        addView(controlsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        retryView = new TextView(context);
        retryView.setText(R.string.retry);
        retryView.setTextColor(Color.WHITE);
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        retryView.setPadding(dp(16), dp(8), dp(16), dp(8));
        retryView.setBackgroundColor(0x99000000);
        retryView.setVisibility(GONE);
        retryView.setOnClickListener(v -> {
            // The button hides itself before the retry listener runs; the next error shows it
            // again.
            retryView.setVisibility(GONE);
            if (tryClickListener != null) {
                tryClickListener.onClick(v);
            }
        });
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Each tap flips the overlay between shown and gone.
        setOnClickListener(v -> controlsView.setVisibility(controlsView.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public int dp(float value) {
        // Example: 12dp at a density of 2.0 gives 24 pixels; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** This controller has no full-screen button. */
    public void setFullscreenEnabled(boolean enabled) {
    }

    public void setTryClickListener(View.OnClickListener listener) {
        tryClickListener = listener;
    }

    public void setPlayCallBack(PlayCallBack callBack) {
        playCallBack = callBack;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public ImageView getImageThumb() {
        return thumbView;
    }

    public void startProgress() {
        // Removing any queued run first keeps a second startProgress call from starting two loops
        // side by side.
        removeCallbacks(progressTask);
        progressRunning = true;
        // post makes the first report on the next pass of the main loop rather than one period
        // later.
        post(progressTask);
    }

    public void stopProgress() {
        progressRunning = false;
        removeCallbacks(progressTask);
    }

    @Override
    public void setPlayState(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            // Before playback the thumbnail covers the video, and a retry button left from an
            // earlier error is cleared.
            case VideoView.STATE_PREPARING:
                thumbView.setVisibility(VISIBLE);
                retryView.setVisibility(GONE);
                stopProgress();
                break;
            case VideoView.STATE_PLAYING:
                thumbView.setVisibility(GONE);
                retryView.setVisibility(GONE);
                // Reports run only while the video plays.
                startProgress();
                break;
            case VideoView.STATE_PAUSED:
                stopProgress();
                // A pause shows the overlay; the next tap on the controller hides it.
                controlsView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                stopProgress();
                break;
            case VideoView.STATE_ERROR:
                stopProgress();
                // On error the overlay is hidden, so only the retry button shows over the video.
                controlsView.setVisibility(GONE);
                retryView.setVisibility(VISIBLE);
                break;
            default:
                // Any other state leaves the views as they are.
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the progress loop once the view leaves the window.
        stopProgress();
    }
}
