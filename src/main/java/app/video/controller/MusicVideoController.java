package app.video.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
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
import com.cynenor.gomp3download.ui.widget.PlayPauseView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Controls laid over the music video: the thumbnail until the video plays, the title, previous,
 * play/pause and next (a tap on the video shows them for a few seconds), and a retry button after
 * an error. While the video plays it reports the position through the PlayCallBack once a second.
 */
public class MusicVideoController extends BaseVideoController {

    /** What the controller asks of its screen; the defaults drive MusicMVActivity. */
    public interface PlayCallBack {
        default void onProgress(MusicMVActivity host, long position, long duration) {
            MusicMVActivity.getPositionView(host).setText(AppUtils.formatDuration(position));
            MusicMVActivity.getDurationView(host).setText(AppUtils.formatDuration(duration));
            if (!host.isSeeking && duration > 0) {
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

    public static final long PROGRESS_PERIOD = 1000L;
    public static final long CONTROLS_TIMEOUT = 3000L;

    public MusicMVActivity host;
    public ImageView thumbView;
    public View controlsView;
    public TextView titleView;
    public PlayPauseView playPauseView;
    public TextView retryView;
    public PlayCallBack playCallBack;
    public View.OnClickListener tryClickListener;
    public boolean fullscreenEnabled;
    public boolean progressRunning;

    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!progressRunning) {
                return;
            }
            if (host != null && playCallBack != null && mediaPlayer != null) {
                playCallBack.onProgress(host, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            }
            postDelayed(this, PROGRESS_PERIOD);
        }
    };

    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            controlsView.setVisibility(GONE);
        }
    };

    public MusicVideoController(Context context) {
        this(context, null);
    }

    public MusicVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof MusicMVActivity) {
            host = (MusicMVActivity) context;
        }

        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout controls = new FrameLayout(context);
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
        playPauseView = new PlayPauseView(context);
        playPauseView.setOnClickListener(v -> {
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            showControls();
        });
        LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(dp(56), dp(56));
        playParams.setMargins(dp(24), 0, dp(24), 0);
        buttons.addView(playPauseView, playParams);
        ImageView next = new ImageView(context);
        next.setImageResource(R.drawable.ic_next);
        next.setOnClickListener(v -> {
            if (host != null && playCallBack != null) {
                playCallBack.onNext(host);
            }
        });
        buttons.addView(next, new LinearLayout.LayoutParams(dp(40), dp(40)));
        controls.addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controlsView = controls;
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
            retryView.setVisibility(GONE);
            if (tryClickListener != null) {
                tryClickListener.onClick(v);
            }
        });
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // a tap on the video shows the controls, a second tap hides them
        setOnClickListener(v -> {
            if (controlsView.getVisibility() == VISIBLE) {
                controlsView.setVisibility(GONE);
            } else {
                showControls();
            }
        });
    }

    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void showControls() {
        controlsView.setVisibility(VISIBLE);
        removeCallbacks(hideControlsTask);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            postDelayed(hideControlsTask, CONTROLS_TIMEOUT);
        }
    }

    /** This controller has no full-screen button; the flag only records the screen's choice. */
    public void setFullscreenEnabled(boolean enabled) {
        fullscreenEnabled = enabled;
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
        removeCallbacks(progressTask);
        progressRunning = true;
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
            case VideoView.STATE_PREPARING:
                thumbView.setVisibility(VISIBLE);
                retryView.setVisibility(GONE);
                playPauseView.pause();
                stopProgress();
                break;
            case VideoView.STATE_PLAYING:
                thumbView.setVisibility(GONE);
                retryView.setVisibility(GONE);
                playPauseView.play();
                startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playPauseView.pause();
                stopProgress();
                showControls();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                playPauseView.pause();
                stopProgress();
                break;
            case VideoView.STATE_ERROR:
                stopProgress();
                playPauseView.pause();
                controlsView.setVisibility(GONE);
                retryView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgress();
        removeCallbacks(hideControlsTask);
    }
}
