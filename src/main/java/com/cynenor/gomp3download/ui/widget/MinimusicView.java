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
import c.p.b.a_2;
import c.p.b.d_2;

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

/**
 * Compact player bar. It must be inflated in a BaseActivity, because that context is cast to reach
 * its lifecycle and to observe player events.
 */
public class MinimusicView extends FrameLayout implements LifecycleObserver {
    public ImageView coverView;
    public TextView titleView;
    public TextView artistView;
    public ImageView playButton;
    public ImageView nextButton;
    public ProgressBar progressBar;
    public MusicLoadedProgress loadingView;
    public TimerTaskManager progressTimer;

    public SongInfo currentSong;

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
     * Remembers the song so the play button can start it when the player is idle. The entry
     * animation runs only on the change from GONE to VISIBLE, so repeat calls just refresh the
     * texts and cover. song must not be null.
     */
    public final void showSong(SongInfo song) {
        currentSong = song;
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            startAnimation(AnimationUtils.loadAnimation(App.appContext, 2130772016));
        }
        titleView.setText(song.f);
        artistView.setText(song.g);
        AppUtils.loadImage(song.h, coverView, 2131165352);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressTimer.a();
        EventBus.getDefault().unregister(this);
        ((BaseActivity) getContext()).getLifecycle().removeObserver(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Registered before the view lookups below; see the guard in onUpdateUI.
        EventBus.getDefault().register(this);
        ((BaseActivity) getContext()).getLifecycle().addObserver(this);

        loadingView = (MusicLoadedProgress) findViewById(R.id.loaded_progress);

        // The bar is hidden first; a failure in stopMusic is swallowed and does not show it again.
        findViewById(R.id.close).setOnClickListener((view) -> {
            setVisibility(GONE);
            try {
                d_2.f().a();
            } catch (Throwable e) {
                e.getMessage();
            }
        });
        progressTimer = new TimerTaskManager();
        // Runs on each timer tick. The max is reset only when the duration changes, and both long
        // values are narrowed to int. progressBar is assigned below, before the timer is first
        // started.
        progressTimer.a(() -> {
            long progress = d_2.f().m();
            long duration = d_2.f().getDuration();
            if (progressBar.getMax() != duration) {
                progressBar.setMax((int) duration);
            }
            progressBar.setProgress((int) progress);
        });

        progressBar = (ProgressBar) findViewById(R.id.progress);
        titleView = findViewById(R.id.title);
        artistView = findViewById(R.id.artist);
        coverView = findViewById(R.id.cover);
        nextButton = findViewById(R.id.next);
        playButton = findViewById(R.id.play);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Idle starts the remembered song, playing pauses, and any other state resumes.
                // The icon is set here and also by the playback callbacks.
                if (d_2.f().k()) {
                    // nothing is loaded in the player yet: start the shown song
                    try {
                        if (currentSong != null)
                            d_2.f().a(currentSong);
                        playButton.setImageResource(2131165457);
                    }catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (d_2.f().isPlaying()) {
                    d_2.f().h();
                    playButton.setImageResource(2131165460);
                } else {
                    d_2.f().e();
                    playButton.setImageResource(2131165457);
                }
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips only when the player reports that a next track is allowed.
                if (d_2.f().b()) {
                    d_2.f().c();
                }
            }
        });

        // The activity, not this view, is the owner for these callbacks.
        d_2.f().d().a((BaseActivity) getContext(), playbackListener);

        // A song already loaded is shown with the timer running. Otherwise the first playlist
        // entry is shown without starting playback, and an empty playlist hides the bar.
        SongInfo current = d_2.f().g();
        if (current != null) {
            showSong(current);
            playButton.setImageResource(2131165457);
            progressTimer.b();
        } else {
            playButton.setImageResource(2131165460);
            List<SongInfo> playlist = d_2.f().getPlayList();
            if (playlist.size() > 0) {
                showSong(playlist.get(0));
            } else {
                setVisibility(GONE);
            }
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The earlier dialog is dismissed so this field tracks the only one opened
                    // here.
                    if (detailDialog != null && detailDialog.isShowing()) {
                        detailDialog.dismiss();
                    }
                    SongInfo info = d_2.f().g();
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
     * Keeps the play icon and progress timer in step with the player. The timer runs only between
     * start and a pause, stop or error.
     */
    public a_2 playbackListener = new a_2() {
        @Override
        public void a(int code, String msg) {
            playButton.setImageResource(2131165460);
            progressTimer.c();
        }

        @Override
        public void b() {
            loadingView.setVisibility(GONE);
            progressTimer.c();
            playButton.setImageResource(2131165460);
        }

        @Override
        public void a(SongInfo info) {
        }

        @Override
        public void c() {
            playButton.setImageResource(2131165457);
            progressTimer.b();
        }

        @Override
        public void a() {
            progressTimer.c();
            playButton.setImageResource(2131165460);
        }

        @Override
        public void d() {
        }
    };

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (progressTimer != null)
            progressTimer.c();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (d_2.f().isPlaying()) {
            if (progressTimer != null)
                progressTimer.b();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUI(PlaybackEvent ev) {
        // A sticky event is delivered during registration in onFinishInflate, before these views
        // are looked up; that delivery returns here, and onFinishInflate hands it in again.
        if (loadingView == null || playButton == null)
            return;

        try {
            if (ev.isVisible) {
                // The bar starts from 0 for the newly shown song.
                progressBar.setProgress(0);
                showSong(ev.song);
            }
            // While isPlaying is set, the rotating loading view replaces the play button and
            // progress bar. Otherwise those two return and the loading view stops turning.
            if (ev.isPlaying) {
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
