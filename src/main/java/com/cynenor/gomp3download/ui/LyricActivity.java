/*
 * Shows the lyrics of a song that the caller passes as a Parcelable extra. onCreate picks a lyric
 * loader from the song's type string and stores it in the static LyricCache.currentTask,
 * cancelling any earlier loader first. The loader gets weak references to the lyric and cover
 * views. A TimerTaskManager repeatedly copies StarrySky's position and duration into the seek bar,
 * the time labels and the LrcView. Player events and onResume/onPause start and stop those
 * updates, and onDestroy removes the timer task and cancels the lyric work.
 */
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

import b.w.MusicStore;

import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.StarrySky;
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

    /**
     * Slides the screen in from the bottom; finish() plays the matching exit animation.
     */
    public static void start(Activity activity, SongInfo songInfo) {
        Intent intent = new Intent(activity, LyricActivity.class);
        // The cast selects the putExtra(String, Parcelable) overload, so onCreate can read the
        // song back with getParcelableExtra under the same "song" key.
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
            // Without a song there is nothing to show, so the screen closes at once.
            if (song == null) {
                finish();
                return;
            }

            // init toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(song.songName + " " + getString(R.string.lyric));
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
            // The label starts empty and is replaced only by the branches below that report lyrics
            // as unavailable.
            lyricView.setLabel("");

            // Dragging the lyrics and tapping play seeks the player to that line's time. Returning
            // true tells LrcView the tap was handled.
            lyricView.setDraggable(true, new LrcView.OnPlayClickListener() {
                @Override
                public boolean onPlayClick(long time) {
                    // seek to the tapped line and resume progress updates
                    StarrySky.with().seekTo(time);
                    // The manager is created further down in onCreate, so a null check guards this
                    // callback.
                    if (timerTaskManager != null) {
                        timerTaskManager.startToUpdateProgress();
                    }
                    return true;
                }

            });

            // init cover view
            coverView = findViewById(R.id.cover_view);

            // cancel any running lyric task before starting a new one
            String source = song.type;
            // currentTask is static and shared by every instance of this screen. Each loading
            // branch therefore cancels the previous task before replacing it, so an older lookup
            // does not keep running.
            if ("q3sq".equals(source)) {
                if (LyricCache.currentTask != null) {
                    TaskRunner.cancel(LyricCache.currentTask);
                }
                LyricCache.currentTask = new SearchLyricTask(song.songId, new WeakReference<>(lyricView), new WeakReference<>(coverView));
                TaskRunner.execute(LyricCache.currentTask);
            } else if ("jamsdsend3o_mic".equals(source)) {
                // For this source no lookup is made: the cover is hidden and the label says lyrics
                // are unavailable.
                coverView.setVisibility(View.GONE);
                lyricView.setLabel(getString(R.string.lyric_unavailable));
            } else if ("msids_xmi_mc".equals(source) && !TextUtils.isEmpty(song.lyricId)) {
                if (LyricCache.currentTask != null) {
                    TaskRunner.cancel(LyricCache.currentTask);
                }
                LyricCache.currentTask = new HashLyricTask(song.lyricId, new WeakReference<>(lyricView), new WeakReference<>(coverView));
                TaskRunner.execute(LyricCache.currentTask);
            } else if ("kusdgoic".equals(source)) {
                if (LyricCache.currentTask != null) {
                    TaskRunner.cancel(LyricCache.currentTask);
                }
                LyricCache.currentTask = new RemoteLyricTask(song.songId, new WeakReference<>(lyricView), new WeakReference<>(coverView));
                TaskRunner.execute(LyricCache.currentTask);
            } else {
                // The fallback searches by song name and artist, and only while AppConfig's flag
                // is on.
                if (AppConfig.isLyricActive()) {
                    if (LyricCache.currentTask != null) {
                        TaskRunner.cancel(LyricCache.currentTask);
                    }
                    LyricCache.currentTask = new QueryLyricTask(song.songName, song.artist, new WeakReference<>(lyricView), new WeakReference<>(coverView));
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
            // Runs on every timer tick and reads the position and duration from the player.
            timerTaskManager.setUpdateProgressTask(() -> {
                long position = StarrySky.with().getPlayingPosition();
                long duration = StarrySky.with().getDuration();
                // The maximum is reset only when the duration changes. For example, on the first
                // tick of a 215000 ms song the SeekBar's default maximum of 100 differs, so it
                // becomes 215000 and the total-time label is set; later ticks skip this step.
                if (seekBar.getMax() != duration) {
                    seekBar.setMax((int) duration);
                    durationView.setText(AppUtils.formatDuration(duration));
                }

                if (lyricView != null) {
                    lyricView.updateTime(position);
                }
                currentTimeView.setText(AppUtils.formatDuration(position));
                seekBar.setProgress((int) position);
            });

            // Registers the player listener tied to this activity.
            StarrySky.with().events().observe(this, playbackListener);
            // If playback is already running, updates start now; otherwise they wait for
            // onPlayerStart.
            if (StarrySky.with().isPlaying()) {
                timerTaskManager.startToUpdateProgress();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is null when onCreate failed or finished before creating it.
        if (timerTaskManager != null) {
            timerTaskManager.removeUpdateProgressTask();
        }

        // Cancels whichever task is current in the shared static slot, even one started by another
        // instance.
        if (LyricCache.currentTask != null) {
            TaskRunner.cancel(LyricCache.currentTask);
        }

        // Also cancels pending MusicStore requests registered under the LyricCache class name.
        MusicStore.cancelRequests(LyricCache.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes progress updates only while playing, pairing with the stop in onPause.
        if (StarrySky.with().isPlaying()) {
            if (timerTaskManager != null) {
                timerTaskManager.startToUpdateProgress();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerTaskManager != null) {
            timerTaskManager.stopToUpdateProgress();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including the ones in onCreate, so the screen always leaves
        // toward the bottom.
        overridePendingTransition(0, R.anim.out_bottom);
    }


    /**
     * Starts updates on playback start and stops them on pause, stop, buffering, completion and
     * error. The manager is not null-checked here because the listener is registered only after
     * the manager exists.
     */
    public OnPlayerEventListener playbackListener = new OnPlayerEventListener() {

        @Override
        public void onPlayerPause() {
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onPlayerStop() {
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onPlayerStart() {
            timerTaskManager.startToUpdateProgress();
        }

        @Override
        public void onBuffering() {
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onPlayCompletion(SongInfo songInfo) {
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onError(int code, String message) {
            timerTaskManager.stopToUpdateProgress();
        }

    };
}
