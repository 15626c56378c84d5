/*
 * A bottom-sheet player screen that shows the current song, a seek bar and transport buttons, and
 * drives playback through StarrySky. The constructor binds the views, registers with EventBus and
 * with the host activity's lifecycle, and builds a timer that polls position and duration into the
 * seek bar and time labels. Three sources keep the UI current: StarrySky stage callbacks through
 * playerListener, added in show and removed in dismiss; sticky PlaybackEvent posts through
 * onUpdateMusicUI; and the host's pause and resume, which stop and restart the timer. The click
 * handlers read the shared songInfo field, and incoming events may replace it.
 */
package com.cynenor.gomp3download.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import b.w.MusicStore;

import app.lyric.AppConfig;
import app.lyric.SongCache;
import app.model2.PlaybackEvent;
import app.playlist.dialog.SongSourceDialog;
import app.media.AppUtils;
import app.media.SongUrlResolver;
import app.ads2.AdManager;
import app.ads2.MoPubAdManager;
import app.ads.promo.PromoManager;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import app.task.core.TaskExecutor;

import com.facebook.ads.NativeAdLayout;
import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.cynenor.gomp3download.ui.LyricActivity;
import com.cynenor.gomp3download.ui.MusicMVActivity;
import com.cynenor.gomp3download.ui.widget.MusicSongLoadingBar;
import com.cynenor.gomp3download.ui.widget.PlayPauseView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzx.basecode.TimerTaskManager;
import com.lzx.starrysky.SongInfo;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPlayerDetailDialog extends BottomSheetDialog implements LifecycleObserver {

  public Context context;
  public ImageView albumImage;
  public TextView titleView;
  public TextView artistView;
  public SeekBar seekBar;
  public TextView currentTimeView;
  public TextView durationView;
  public View mvButton;
  public PlayPauseView playPauseView;
  public MusicSongLoadingBar loadingBar;
  public ImageView nextButton;
  public ImageView lyricButton;

  /**
   * Polls playback progress; it is stopped while the seek thumb is dragged, on pause, stop, error,
   * buffering and host pause, and started on PLAYING and resume.
   */
  public TimerTaskManager progressTimer;

  /**
   * Set by the constructor and replaced by any visible PlaybackEvent that carries a song; it can
   * be null, which the MV, play and download handlers check.
   */
  public SongInfo songInfo;

  /**
   * The context is cast to SupportActivity for the lifecycle and to Activity for launches, so a
   * plain Context fails with ClassCastException.
   */
  public MusicPlayerDetailDialog(Context context, SongInfo songInfo) {
    super(context, R.style.player_dialog_style);
    if (AppConfig.isLyricActive()) {
      // Block screenshots and screen recording of the player.
      getWindow()
          .setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    this.context = context;
    this.songInfo = songInfo;
    // Clears Glide's in-memory image cache before this dialog loads its own album art.
    com.bumptech.glide.Glide.get(App.appContext).clearMemory();
    ((SupportActivity) context)
        .getLifecycle().addObserver(this);
    // Undone in onDetachedFromWindow; because the subscription is sticky, registering already
    // delivers the last PlaybackEvent.
    EventBus.getDefault().register(this);
    setContentView(R.layout.view_music_player_detail);
    // Sets the background width to 9.7% of the screen width; for example, a 1080 px screen gives
    // (int)(1080 * 0.097) = 104 px.
    findViewById(R.id.album_image_background).getLayoutParams().width =
        (int) (AppUtils.getScreenWidth() * 0.097f);
    findViewById(R.id.btn_down).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    albumImage = findViewById(R.id.album_image);
    titleView = findViewById(R.id.title);
    artistView = findViewById(R.id.artist);

    currentTimeView = findViewById(R.id.current_time);
    durationView = findViewById(R.id.total_time);
    mvButton = findViewById(R.id.btn_mv);
    mvButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (MusicPlayerDetailDialog.this.songInfo != null) {
          MusicMVActivity.start(MusicPlayerDetailDialog.this.context, MusicPlayerDetailDialog.this.songInfo);
        }
      }
    });
    seekBar = findViewById(R.id.seek_bar);
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // Polling pauses during the drag so that the timer does not move the thumb under the
        // finger.
        progressTimer.stopToUpdateProgress();
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        progressTimer.startToUpdateProgress();
        // The bar's progress is in the same units as getPlayingPosition, because the timer sets
        // max to the duration and progress to the position.
        StarrySky.with().seekTo(seekBar.getProgress());
      }
    });

    lyricButton = findViewById(R.id.btn_lyric);
    lyricButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LyricActivity.start((Activity) context, MusicPlayerDetailDialog.this.songInfo);
      }
    });

    ImageView prevButton = findViewById(R.id.btn_prev);
    prevButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The skip request is made only when StarrySky reports that a previous track exists.
        if (StarrySky.with().isSkipToPreviousEnabled()) {
          StarrySky.with().skipToPrevious();
        }
      }
    });

    playPauseView = findViewById(R.id.btn_play_pause);
    playPauseView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // isIdea means nothing is loaded, so playback starts from songInfo; otherwise the button
        // toggles between pause and resume of the current track.
        if (StarrySky.with().isIdea()) {
          try {
            if (MusicPlayerDetailDialog.this.songInfo != null) {
              StarrySky.with().playMusicByInfo(MusicPlayerDetailDialog.this.songInfo);
            }
            playPauseView.play();
          } catch (Throwable e) {
            e.printStackTrace();
          }
        } else if (StarrySky.with().isPlaying()) {
          StarrySky.with().pauseMusic();
          playPauseView.pause();
        } else {
          StarrySky.with().restoreMusic();
          playPauseView.play();
        }
      }
    });

    loadingBar = findViewById(R.id.loading);
    nextButton = findViewById(R.id.btn_next);
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The skip request is made only when StarrySky reports that a next track exists.
        if (StarrySky.with().isSkipToNextEnabled()) {
          StarrySky.with().skipToNext();
        }
      }
    });

    View downloadButton = findViewById(R.id.btn_download);
    downloadButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (MusicPlayerDetailDialog.this.songInfo == null) {
          return;
        }
        try {
          // Songs of this type go to SongSourceDialog instead, but only when the lyric flag
          // is on. An error in this check falls through to the normal download path.
          if ("msv_ysmic_musdic".equals(MusicPlayerDetailDialog.this.songInfo.type) && AppConfig.isLyricEnabled()) {
            new SongSourceDialog((Activity) context, MusicPlayerDetailDialog.this.songInfo)
                .show();
            return;
          }
        } catch (Throwable t) {
          t.printStackTrace();
        }

        // A non-empty downloadUrl lets the download start at once with songName and type.
        if (!TextUtils.isEmpty(MusicPlayerDetailDialog.this.songInfo.downloadUrl)) {
          SongCache.add(MusicPlayerDetailDialog.this.songInfo);
          MusicStore.logDownload(MusicPlayerDetailDialog.this.songInfo.songName, MusicPlayerDetailDialog.this.songInfo.type);
          return;
        }

        // The song has no URL yet; resolve it off the main thread first.
        TaskExecutor.execute(new Runnable() {
          @Override
          public void run() {
            try {
              // On a true result, songInfo is queued and logged as on the direct path above; a
              // false result does nothing, and only a thrown error shows the toast.
              boolean result = SongUrlResolver
                  .resolveSongUrl(App.appContext, MusicPlayerDetailDialog.this.songInfo, true);
              if (result) {
                SongCache.add(MusicPlayerDetailDialog.this.songInfo);
                MusicStore.logDownload(MusicPlayerDetailDialog.this.songInfo.songName, MusicPlayerDetailDialog.this.songInfo.type);
              }
            } catch (Throwable t) {
              t.printStackTrace();
              AppUtils.showLongToast(R.string.text_playback_error);
            }
          }
        });
      }
    });

    progressTimer = new TimerTaskManager();
    // Each tick reads position and duration; max and the total label change only when the duration
    // differs. For example, a new 215000 duration sets max and the label once, and later ticks
    // only move the progress and the current-time label.
    progressTimer.setUpdateProgressTask(() -> {
      long currentTime = StarrySky.with().getPlayingPosition();
      long totalTime = StarrySky.with().getDuration();
      if (seekBar.getMax() != totalTime) {
        seekBar.setMax((int) totalTime);
        durationView.setText(AppUtils.formatDuration(totalTime));
      }
      currentTimeView.setText(AppUtils.formatDuration(currentTime));
      seekBar.setProgress((int) currentTime);
    });

    // If playback is already running when the dialog opens, the icon and polling start here
    // instead of waiting for a PLAYING stage change.
    updateSongInfo();
    if (StarrySky.with().isPlaying()) {
      playPauseView.play();
      progressTimer.startToUpdateProgress();
    }
    // The sticky event delivered on registration came before the views were bound.
    onUpdateMusicUI(EventBus.getDefault().getStickyEvent(PlaybackEvent.class));

    NativeAdLayout adLayout = findViewById(R.id.ad_layout);
    // Three ad sources are tried in order: the native banner, then a preloaded MoPub ad, then a
    // promo view. The slot is filled only when the layout exists and one of them returns a view.
    View adView = AdManager.getNativeBannerView((Activity) context);
    if (adView == null) {
      adView = MoPubAdManager.inflatePreloadedAd();
      if (adView == null) {
        adView = PromoManager.createPromoView((Activity) context);
      }
    }
    if (adLayout != null && adView != null) {
      adLayout.removeAllViews();
      adLayout.addView(adView);
    }

    // Update the drawer size.
    try {
      View drawer = findViewById(R.id.background_view);
      // A spec of 0 is UNSPECIFIED with size 0, so the measured height is the view's natural
      // height, which becomes the sheet's peek height; any failure, such as a missing view, is
      // only logged.
      drawer.measure(0, 0);
      int drawerSize = drawer.getMeasuredHeight();
      ViewGroup rootView = findViewById(R.id.design_bottom_sheet);
      final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(rootView);
      bottomSheetBehavior.setPeekHeight(drawerSize);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  @Override
  public void show() {
    // A blocked tap returns before super.show, so the listener is not registered then, and the
    // dialog, never attached, undoes the constructor's registrations itself.
    if (!AppUtils.isClickAllowed()) {
      onDetachedFromWindow();
      return;
    }
    super.show();
    // "Player_detail" is the tag that dismiss passes to remove this same listener.
    StarrySky.with().addPlayerEventListener(this.playerListener, "Player_detail");
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // This mirrors the constructor's registrations; show calls it for a dialog that is never
    // attached.
    progressTimer.removeUpdateProgressTask();
    EventBus.getDefault().unregister(this);
    // Stop observing the host activity's lifecycle.
    ((SupportActivity) context).getLifecycle()
        .removeObserver(this);
  }

  @Override
  public void dismiss() {
    // Only the player listener is removed here; the timer task, EventBus and lifecycle
    // registrations are undone in onDetachedFromWindow.
    super.dismiss();
    StarrySky.with().removePlayerEventListener("Player_detail");
  }

  /**
   * Called from the constructor and for each visible PlaybackEvent; a null songInfo leaves the
   * current header as it is. The MV button shows only for the msv_ysmic_musdic type with a
   * non-empty sourceUrl.
   */
  public final void updateSongInfo() {
    if (songInfo == null) {
      return;
    }
    if (!TextUtils.isEmpty(songInfo.sourceUrl) && "msv_ysmic_musdic".equals(songInfo.type)) {
      this.mvButton.setVisibility(View.VISIBLE);
    } else {
      this.mvButton.setVisibility(View.GONE);
    }

    AppUtils.loadImage(songInfo.songCover, albumImage, R.drawable.ic_album_default);
    titleView.setText(songInfo.songName);
    if (!TextUtils.isEmpty(songInfo.artist)) {
      artistView.setVisibility(View.VISIBLE);
      artistView.setText(songInfo.artist);
    } else {
      artistView.setVisibility(View.GONE);
    }
  }

  /**
   * Registered only between show and dismiss, so stage changes while the dialog is closed are not
   * applied; stages not listed below are ignored.
   */
  public OnPlayerEventListener playerListener = new OnPlayerEventListener() {
    @Override
    public void onPlaybackStageChange(PlaybackStage stage) {
      // Only these states change the UI. ERROR shows the paused icon, as STOP and PAUSE do.
      switch (stage.stage) {
        case "ERROR":
          if (playPauseView.isPlaying()) {
            playPauseView.pause();
          }
          progressTimer.stopToUpdateProgress();
          break;
        case "IDEA":
        case "STOP":
          if (playPauseView.isPlaying()) {
            playPauseView.pause();
          }
          progressTimer.stopToUpdateProgress();
          break;
        case "PAUSE":
          if (playPauseView.isPlaying()) {
            playPauseView.pause();
          }
          progressTimer.stopToUpdateProgress();
          // Only PAUSE hides the loading bar and re-enables the button; the other stages leave
          // both to onUpdateMusicUI.
          loadingBar.setVisibility(View.GONE);
          playPauseView.setClickable(true);
          break;
        case "PLAYING":
          if (!playPauseView.isPlaying()) {
            playPauseView.play();
          }
          progressTimer.startToUpdateProgress();
          long duration = StarrySky.with().getDuration();
          // The label is written only when the duration is known; a value of 0 or less keeps the
          // previous text until the timer's first tick sets it.
          if (duration > 0) {
            durationView.setText(AppUtils.formatDuration(duration));
          }
          break;

        case "BUFFERING":
          // Buffering stops polling without changing the icon; the next PLAYING stage restarts it.
          progressTimer.stopToUpdateProgress();
          break;
      }

    }
  };

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    // The null check covers a lifecycle event that arrives before the constructor creates the
    // timer.
    if (progressTimer != null) {
      progressTimer.stopToUpdateProgress();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    // Polling restarts only if playback is running; otherwise the next PLAYING stage starts it.
    if (StarrySky.with().isPlaying()) {
      if (progressTimer != null) {
        progressTimer.startToUpdateProgress();
      }
    }
  }

  /**
   * Because the subscription is sticky, the last posted PlaybackEvent arrives on registration,
   * which happens before the views are bound. Such an event finds seekBar null and is dropped; the
   * constructor hands it in again once the views are bound.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onUpdateMusicUI(PlaybackEvent event) {
    try {
      if (event == null) {
        return;
      }
      if (seekBar == null) {
        return;
      }
      // A visible event marks a song change: it adopts the event's song if present, shows the
      // playing icon, and resets the bar and both time labels until the timer's next tick fills
      // them.
      if (event.isVisible) {
        if (event.song != null) {
          songInfo = event.song;
        }

        if (!playPauseView.isPlaying()) {
          playPauseView.play();
        }

        durationView.setText(App.appContext.getString(R.string.menu_about));
        currentTimeView.setText(App.appContext.getString(R.string.menu_about));
        seekBar.setProgress(0);
        updateSongInfo();
      }

      // While loading, the spinner shows and the play button ignores taps; a non-loading event
      // undoes both.
      if (event.isLoading) {
        loadingBar.setVisibility(View.VISIBLE);
        playPauseView.setClickable(false);
      } else {
        playPauseView.setClickable(true);
        loadingBar.setVisibility(View.GONE);
      }
    } catch (Throwable t) {
      // Any error during the update is caught here, so nothing propagates back to EventBus.
      t.getMessage();
    }
  }
}
