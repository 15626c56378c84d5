/*
 * A mini player bar that shows the current song's cover, title and artist, a play/pause button, a
 * next button and a progress bar that a repeating timer task keeps current. Two sources tell it
 * about playback. The player's event listener flips the play icon and starts or stops the timer.
 * Sticky PlaybackEvent posts on EventBus pick the song and swap in the spinning loading view while
 * a song loads. onFinishInflate registers with EventBus and the host activity's lifecycle, and
 * onDetachedFromWindow removes both, so the context must be a BaseActivity for the casts to hold.
 */
package com.cynenor.gomp3download.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.model2.PlaybackEvent;
import app.media.AppUtils;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.StarrySky;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.dialog.MusicPlayerDetailDialog;
import com.lzx.basecode.TimerTaskManager;
import com.lzx.starrysky.SongInfo;

import support.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MinimusicView extends FrameLayout implements LifecycleObserver {
    public ImageView coverView;
    public TextView titleView;
    public TextView artistView;
    public ImageView playButton;
    public ImageView nextButton;
    public ProgressBar progressBar;
    /**
     * Shown in place of the play button and progress bar while a song loads; its own setVisibility
     * starts and stops the spin.
     */
    public MusicLoadedProgress loadingView;
    /**
     * Player events and lifecycle callbacks start and stop this, so the progress bar only updates
     * while music plays in the foreground.
     */
    public TimerTaskManager progressTimer;

    /**
     * The song the bar last displayed; the play button starts it when the player reports isIdea.
     */
    public SongInfo currentSong;

    /**
     * Kept so that a new tap closes the dialog already showing before it opens another.
     */
    public MusicPlayerDetailDialog detailDialog;
    public MinimusicView(Context context) {
        super(context);
    }

    public MinimusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinimusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The enter animation plays only when the bar was hidden, so repeated calls while it is
     * visible just swap the text and cover.
     */
    public final void showSong(SongInfo song) {
        currentSong = song;
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            startAnimation(AnimationUtils.loadAnimation(App.appContext, R.anim.mini_player_enter));
        }
        titleView.setText(song.songName);
        artistView.setText(song.artist);
        AppUtils.loadImage(song.songCover, coverView, R.drawable.cover_placeholder);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the progress task so it stops reading the player and writing to this view after
        // it leaves the window.
        progressTimer.removeUpdateProgressTask();
        EventBus.getDefault().unregister(this);
        ((BaseActivity) getContext()).getLifecycle().removeObserver(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Registering delivers any sticky PlaybackEvent at once, and adding the observer can
        // replay lifecycle events at once, both before the fields below are set.
        EventBus.getDefault().register(this);
        ((BaseActivity) getContext()).getLifecycle().addObserver(this);

        loadingView = findViewById(R.id.loaded_progress);

        // The bar is hidden before the stop call, so it disappears even when the player throws.
        findViewById(R.id.close).setOnClickListener((view) -> {
            setVisibility(GONE);
            try {
                StarrySky.with().stopMusic();
            } catch (Throwable e) {
                e.getMessage();
            }
        });
        progressTimer = new TimerTaskManager();
        // Each tick reads position and duration from the player and resets the bar's max only when
        // the duration changed. Both longs are cast to int, so a duration of 215000 becomes a max
        // of 215000, with progress in the same units.
        progressTimer.setUpdateProgressTask(() -> {
            long progress = StarrySky.with().getPlayingPosition();
            long duration = StarrySky.with().getDuration();
            if (progressBar.getMax() != duration) {
                progressBar.setMax((int) duration);
            }
            progressBar.setProgress((int) progress);
        });

        // This is assigned after the task is built, which works because the task only reads
        // progressBar when it runs, later on.
        progressBar = findViewById(R.id.progress);
        titleView = findViewById(R.id.title);
        artistView = findViewById(R.id.artist);
        coverView = findViewById(R.id.cover);
        nextButton = findViewById(R.id.next);
        playButton = findViewById(R.id.play);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Otherwise the tap toggles between pause when playing and restore when not. Each
                // branch sets the icon at once, and the player's events set it again later.
                if (StarrySky.with().isIdea()) {
                    // nothing is loaded in the player yet: start the shown song
                    try {
                        if (currentSong != null)
                            StarrySky.with().playMusicByInfo(currentSong);
                        playButton.setImageResource(R.drawable.ic_mini_pause);
                    }catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (StarrySky.with().isPlaying()) {
                    StarrySky.with().pauseMusic();
                    playButton.setImageResource(R.drawable.ic_mini_play);
                } else {
                    StarrySky.with().restoreMusic();
                    playButton.setImageResource(R.drawable.ic_mini_pause);
                }
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the player reports skipping as disabled, the tap does nothing.
                if (StarrySky.with().isSkipToNextEnabled()) {
                    StarrySky.with().skipToNext();
                }
            }
        });

        // From here on, the player's start, pause, stop and error events drive the icon and the
        // timer through playbackListener.
        StarrySky.with().events().observe((BaseActivity) getContext(), playbackListener);

        // For the initial state, a current song is shown with the pause icon and a running timer.
        // With none, the first playlist entry is shown with the play icon, and an empty playlist
        // hides the bar.
        SongInfo current = StarrySky.with().getNowPlayingSongInfo();
        if (current != null) {
            showSong(current);
            playButton.setImageResource(R.drawable.ic_mini_pause);
            progressTimer.startToUpdateProgress();
        } else {
            playButton.setImageResource(R.drawable.ic_mini_play);
            List<SongInfo> playlist = StarrySky.with().getPlayList();
            if (playlist.size() > 0) {
                showSong(playlist.get(0));
            } else {
                setVisibility(GONE);
            }
        }

        // Tapping the bar replaces any open detail dialog with a fresh one built from the player's
        // current song.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (detailDialog != null && detailDialog.isShowing()) {
                        detailDialog.dismiss();
                    }
                    SongInfo info = StarrySky.with().getNowPlayingSongInfo();
                    detailDialog = new MusicPlayerDetailDialog(getContext(), info);
                    detailDialog.show();
                }catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // The sticky event delivered on registration came before the views were looked up.
        PlaybackEvent sticky = EventBus.getDefault().getStickyEvent(PlaybackEvent.class);
        if (sticky != null) {
            onUpdateUI(sticky);
        }
    }

    /**
     * Start turns the icon to pause and runs the timer. Pause, stop and error turn it to play and
     * halt the timer, and stop also hides the loading view.
     */
    public OnPlayerEventListener playbackListener = new OnPlayerEventListener() {
        @Override
        public void onError(int code, String msg) {
            playButton.setImageResource(R.drawable.ic_mini_play);
            progressTimer.stopToUpdateProgress();
        }

        @Override
        public void onPlayerStop() {
            loadingView.setVisibility(GONE);
            progressTimer.stopToUpdateProgress();
            playButton.setImageResource(R.drawable.ic_mini_play);
        }

        @Override
        public void onPlayCompletion(SongInfo info) {
        }

        @Override
        public void onPlayerStart() {
            playButton.setImageResource(R.drawable.ic_mini_pause);
            progressTimer.startToUpdateProgress();
        }

        @Override
        public void onPlayerPause() {
            progressTimer.stopToUpdateProgress();
            playButton.setImageResource(R.drawable.ic_mini_play);
        }

        @Override
        public void onBuffering() {
        }
    };

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // The null check exists because addObserver in onFinishInflate runs before the timer is
        // created and can deliver lifecycle events immediately.
        if (progressTimer != null)
            progressTimer.stopToUpdateProgress();
    }

    /**
     * Progress updates resume on return only if the player is still playing.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (StarrySky.with().isPlaying()) {
            if (progressTimer != null)
                progressTimer.startToUpdateProgress();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUI(PlaybackEvent ev) {
        // A sticky event is delivered during registration in onFinishInflate, before these views
        // are looked up; that delivery returns here, and onFinishInflate hands it in again.
        if (loadingView == null || playButton == null)
            return;

        try {
            // isVisible marks an event that carries a song to show; the progress bar restarts from
            // 0 for it.
            if (ev.isVisible) {
                progressBar.setProgress(0);
                showSong(ev.song);
            }
            // While isLoading is set, the rotating loading view replaces the play button and
            // progress bar. Otherwise those two return and the loading view stops turning.
            if (ev.isLoading) {
                loadingView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(GONE);
                playButton.setVisibility(GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
            }
        }catch (Throwable e) {
            e.getMessage();
        }
    }
}
