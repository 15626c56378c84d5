package com.cynenor.gomp3download.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.lyric.AppConfig;
import app.lyric.HashLyricTask;
import app.lyric.LyricCache;
import app.lyric.QueryLyricTask;
import app.lyric.RemoteLyricTask;
import app.lyric.SearchLyricTask;
import app.media.AppUtils;
import app.theme.ThemeActivity;

import b.w.v;

import c.p.b.a_2;
import c.p.b.d_2;
import c.t.a.TaskRunner;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.lzx.basecode.TimerTaskManager;
import com.lzx.starrysky.SongInfo;

import java.lang.ref.WeakReference;

import me.wcy.lrcview.LrcView;

public class LyricActivity extends ThemeActivity {

    public LrcView lyricView;
    public View coverView;

    public TextView currentTimeView;
    public TextView durationView;
    public SeekBar seekBar;

    public TimerTaskManager timerTaskManager;

    public static void start(Activity activity, SongInfo songInfo) {
        Intent intent = new Intent(activity, LyricActivity.class);
        intent.putExtra("song", (android.os.Parcelable) songInfo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_bottom, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_lyric);
            Intent intent = getIntent();
            SongInfo song = intent.getParcelableExtra("song");
            if (song == null) {
                finish();
                return;
            }

            // init toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(song.f + " " + getString(R.string.lyric));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            if (App.isNightMode()) {
                toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_close_grey600_24dp);
            }

            // init lyric view
            lyricView = findViewById(R.id.lrc_view);
            lyricView.setLabel("");

            lyricView.a(true, new LrcView.g_2() {
                @Override
                public boolean a(long time) {
                    // seek to the tapped line and resume progress updates
                    d_2.f().seekTo(time);
                    if (timerTaskManager != null) {
                        timerTaskManager.b();
                    }
                    return true;
                }

            });

            // init cover view
            coverView = findViewById(R.id.cover_view);

            // cancel any running lyric task before starting a new one
            String source = song.n;
            if ("q3sq".equals(source)) {
                String lyric = song.d_4;
                if (LyricCache.currentTask != null) {
                    TaskRunner.cancel(LyricCache.currentTask);
                }
                LyricCache.currentTask = new SearchLyricTask(lyric, new WeakReference<>(lyricView), new WeakReference<>(coverView));
                TaskRunner.execute(LyricCache.currentTask);
            } else if ("jamsdsend3o_mic".equals(source)) {
                coverView.setVisibility(View.GONE);
                lyricView.setLabel(getString(R.string.lyric_unavailable));
            } else if ("msids_xmi_mc".equals(source) && !TextUtils.isEmpty(song.r)) {
                if (LyricCache.currentTask != null) {
                    TaskRunner.cancel(LyricCache.currentTask);
                }
                LyricCache.currentTask = new HashLyricTask(song.r, new WeakReference<>(lyricView), new WeakReference<>(coverView));
                TaskRunner.execute(LyricCache.currentTask);
            } else if ("kusdgoic".equals(source)) {
                if (LyricCache.currentTask != null) {
                    TaskRunner.cancel(LyricCache.currentTask);
                }
                LyricCache.currentTask = new RemoteLyricTask(song.d_4, new WeakReference<>(lyricView), new WeakReference<>(coverView));
                TaskRunner.execute(LyricCache.currentTask);
            } else {
                if (AppConfig.isLyricActive()) {
                    if (LyricCache.currentTask != null) {
                        TaskRunner.cancel(LyricCache.currentTask);
                    }
                    LyricCache.currentTask = new QueryLyricTask(song.f, song.g, new WeakReference<>(lyricView), new WeakReference<>(coverView));
                    TaskRunner.execute(LyricCache.currentTask);
                } else {
                    lyricView.setLabel(getString(R.string.lyric_unavailable));
                }
            }

            // init playbar
            currentTimeView = findViewById(R.id.tv_current_time);
            durationView = findViewById(R.id.tv_music_total_time);
            seekBar = findViewById(R.id.music_seek_bar);

            // init timer task
            timerTaskManager = new TimerTaskManager();
            timerTaskManager.a(() -> {
                long position = d_2.f().m();
                long duration = d_2.f().getDuration();
                if (seekBar.getMax() != duration) {
                    seekBar.setMax((int) duration);
                    durationView.setText(AppUtils.formatDuration(duration));
                }

                if (lyricView != null) {
                    lyricView.a(position);
                }
                currentTimeView.setText(AppUtils.formatDuration(position));
                seekBar.setProgress((int) position);
            });

            d_2.f().d().a(this, playbackListener);
            if (d_2.f().isPlaying()) {
                timerTaskManager.b();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerTaskManager != null) {
            timerTaskManager.a();
        }

        if (LyricCache.currentTask != null) {
            TaskRunner.cancel(LyricCache.currentTask);
        }

        v.a((Object) LyricCache.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (d_2.f().isPlaying()) {
            if (timerTaskManager != null) {
                timerTaskManager.b();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerTaskManager != null) {
            timerTaskManager.c();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_bottom);
    }


    public a_2 playbackListener = new a_2() {

        @Override
        public void a() {
            timerTaskManager.c();
        }

        @Override
        public void b() {
            timerTaskManager.c();
        }

        @Override
        public void c() {
            timerTaskManager.b();
        }

        @Override
        public void d() {
            timerTaskManager.c();
        }

        @Override
        public void a(SongInfo songInfo) {
            timerTaskManager.c();
        }

        @Override
        public void a(int code, String message) {
            timerTaskManager.c();
        }

    };
}
