/*
 * A disc showing the current song's cover that turns while the player plays and the host screen is
 * in the foreground. One ObjectAnimator, built in onFinishInflate, is paused and resumed rather
 * than rebuilt, so the disc keeps its angle across stops. The player's event listener and the
 * activity lifecycle both drive it, and the paused flag makes a start event leave the disc still
 * while the screen is in the background. Covers load from sticky PlaybackEvent posts on EventBus
 * and again on each onResume.
 */
package com.cynenor.gomp3download.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.model2.PlaybackEvent;
import app.media.AppUtils;
import app.ui.cover.CoverImageView;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.StarrySky;

import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.dialog.MusicPlayerDetailDialog;
import com.lzx.starrysky.SongInfo;

import support.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MusicRotateView extends FrameLayout implements LifecycleObserver {
    public ImageView discView;
    public ObjectAnimator rotateAnimator;
    public ImageView backgroundView;

    public MusicPlayerDetailDialog detailDialog;

    /**
     * Set by onPause and cleared by onResume.
     */
    public boolean paused;

    /**
     * Error, completion, stop and pause all pause the animator rather than cancel it, so the next
     * start continues from the same angle.
     */
    public OnPlayerEventListener playbackListener = new OnPlayerEventListener() {
        @Override
        public void onError(int code, String msg) {
            rotateAnimator.pause();
        }

        @Override
        public void onBuffering() {
        }

        @Override
        public void onPlayCompletion(SongInfo songInfo) {
            rotateAnimator.pause();
        }

        @Override
        public void onPlayerStop() {
            rotateAnimator.pause();
        }

        @Override
        public void onPlayerStart() {
            // the disc only spins while the screen is in the foreground
            if (!paused) {
                // resume only continues an animator that was paused. One that never ran must be
                // started, which is what the first play does.
                if (rotateAnimator.isPaused()) {
                    rotateAnimator.resume();
                } else {
                    rotateAnimator.start();
                }
            }
        }

        @Override
        public void onPlayerPause() {
            rotateAnimator.pause();
        }
    };

    /**
     * Coming back to the foreground reloads the current song's cover into this view, then resumes
     * or starts the spin only when the player is playing.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        paused = false;
        SongInfo current = StarrySky.with().getNowPlayingSongInfo();
        if (current != null) {
            AppUtils.loadBitmap(current.songCover, R.drawable.disc_placeholder, new CoverImageView(this));
        }
        if (StarrySky.with().isPlaying()) {
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.start();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUI(PlaybackEvent ev) {
        try {
            if (ev.isVisible && ev.song != null) {
                AppUtils.loadBitmap(ev.song.songCover, R.drawable.disc_placeholder, new CoverImageView(this));
            }
        }catch (Throwable e) {
            e.getMessage();
        }
    }

    public MusicRotateView(Context context) {
        super(context);
    }

    public MusicRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling ends the infinite animation on the detached disc; the registrations made in
        // onFinishInflate are removed after it.
        rotateAnimator.cancel();
        EventBus.getDefault().unregister(this);
        ((BaseActivity) getContext()).getLifecycle().removeObserver(this);
    }

    @Override
    public void onFinishInflate() {
        // Any exception during setup is caught and printed here, and the steps after the failing
        // one are skipped.
        try {
            super.onFinishInflate();
            EventBus.getDefault().register(this);
            ((BaseActivity) getContext()).getLifecycle().addObserver(this);
            discView = findViewById(R.id.disc);
            backgroundView = findViewById(R.id.background);
            // One loop takes 20000 ms and ends at 359, one degree short of a full turn, before it
            // restarts at 0.
            rotateAnimator = ObjectAnimator.ofFloat(discView,"rotation",0,359);
            rotateAnimator.setDuration(20000);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

            StarrySky.with().events().observe((BaseActivity) getContext(), playbackListener);

            // A tap shows a toast when nothing is loaded; otherwise it replaces any open detail
            // dialog with one for the current song.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SongInfo current = StarrySky.with().getNowPlayingSongInfo();
                    if (current == null) {
                        AppUtils.showLongToast(R.string.nothing_playing);
                    } else {
                        try {
                            if (detailDialog != null && detailDialog.isShowing()) {
                                detailDialog.dismiss();
                            }
                            detailDialog = new MusicPlayerDetailDialog(getContext(), current);
                            detailDialog.show();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing keeps the disc's angle, and the flag keeps onPlayerStart from turning it again until
     * onResume.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        paused = true;
        rotateAnimator.pause();
    }
}
