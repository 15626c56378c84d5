/*
 * Builds a dialog that fetches the audio and video streams available for a song and lets the user
 * pick one to download. The constructor inflates the layout, wires the radio buttons, spinner and
 * buttons, and starts loadData at once. show() then places the same view in a MaterialDialog, and
 * dismissing it cancels any pending load. loadData runs SongRepository.getStreams through
 * TaskRunner and fills the adapter with the video or audio list, depending on the checked radio
 * button. Picking a stream sets selectedPath, and OK writes it to the song with SongCache.save and
 * logs it through MusicStore.
 */
package app.playlist.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import b.w.MusicStore;

import com.afollestad.materialdialogs.MaterialDialog;
import c.t.a.BackgroundTask;
import c.t.a.TaskRunner;

import app.ads.StringDecryptor;
import app.lyric.SongCache;
import app.lyric.SongRepository;
import app.ui.list.QualityAdapter;

import com.cynenor.gomp3download.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lzx.starrysky.SongInfo;

import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.VideoStream;

import java.util.ArrayList;
import java.util.List;

public class SongSourceDialog {
  public Activity activity;
  public View rootView;

  public View resultContainer;
  public MaterialRadioButton radioVideo, radioAudio;
  public View loadingView;
  public QualityAdapter adapter;
  public Spinner spinner;
  public View errorView;
  public TextView messageText;
  public View retryContainer;
  public SongInfo songInfo;
  /**
   * The list handed to the adapter. The spinner callback reads entries from it by position.
   */
  public ArrayList<Object> items = new ArrayList<>();
  /**
   * first holds the audio streams and second the video streams. It stays null until a load returns
   * at least one stream.
   */
  public Pair<List<AudioStream>, List<VideoStream>> searchResults;

  /**
   * The most recent load, kept so that a new load or a dismiss can cancel it.
   */
  public BackgroundTask<Pair<List<AudioStream>, List<VideoStream>>> loadTask;
  /**
   * URL of the chosen stream. While it is null or empty, OK only closes the dialog.
   */
  public String selectedPath;
  /**
   * Null until show() runs. The buttons check it before dismissing.
   */
  public MaterialDialog dialog;

  public SongSourceDialog(final Activity activity, final SongInfo info){
    this.activity = activity;
    this.songInfo = info;
    rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_song_source, null);

    resultContainer = rootView.findViewById(R.id.constraintLayout_songSource);
    radioVideo = rootView.findViewById(R.id.radio_Quality2);
    // Checked before any listener is attached, so no callback runs while radioAudio and adapter
    // are still null. Video is therefore the default list.
    radioVideo.setChecked(true);
    radioVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two buttons are kept mutually exclusive by hand.
        if (isChecked) {
          radioAudio.setChecked(false);
        }

        if (searchResults != null && searchResults.second != null
                && searchResults.second.size() > 0) {
          ArrayList<Object> songSources = new ArrayList<>();
          songSources.addAll(searchResults.second);
          adapter.items.clear();
          adapter.items.addAll(songSources);
          adapter.notifyDataSetChanged();

          // The list swap above runs on both check and uncheck. The path is taken only when video
          // is the checked button, defaulting to its first stream so a URL is chosen even if no
          // spinner selection arrives.
          if (radioVideo.isChecked()) {
            selectedPath = searchResults.second.get(0).getUrl();
          }
        }
      }
    });
    radioAudio = rootView.findViewById(R.id.radio_Quality1);
    radioAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          // Unchecking video fires its listener first, which fills the adapter with videos. The
          // code below then refills it with audio. The checked button's list is therefore written
          // last, as long as that list is non-empty.
          radioVideo.setChecked(false);
        }

        if (searchResults != null && searchResults.first != null
                && searchResults.first.size() > 0) {
          ArrayList<Object> songSources = new ArrayList<>();
          songSources.addAll(searchResults.first);
          adapter.items.clear();
          adapter.items.addAll(songSources);
          adapter.notifyDataSetChanged();

          if (radioAudio.isChecked()) {
            selectedPath = searchResults.first.get(0).getUrl();
          }
        }
      }
    });
    loadingView = rootView.findViewById(R.id.progressBar_songSource);
    adapter = new QualityAdapter(activity, items);
    spinner = rootView.findViewById(R.id.spinner_songSource);
    spinner.setAdapter(adapter);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
          // Looks up the entry in items by position and takes the URL from whichever stream type
          // it is. Any other object leaves selectedPath unchanged, and errors such as a stale
          // position are only printed.
          Object item = items.get(position);
          if (item instanceof AudioStream) {
            selectedPath = ((AudioStream) item).getUrl();
          } else if (item instanceof VideoStream) {
            selectedPath = ((VideoStream) item).getUrl();
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    errorView = rootView.findViewById(R.id.linearLayout_songSource);
    messageText = rootView.findViewById(R.id.message_songSource);
    retryContainer = rootView.findViewById(R.id.cardView_songSource);

    rootView.findViewById(R.id.button_Cancel_songSource).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dialog != null)
          dialog.dismiss();
      }
    });
    rootView.findViewById(R.id.button_Ok_songSource).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (dialog != null)
          dialog.dismiss();
        // The dialog closes first. With no song or no chosen URL, nothing is saved.
        if (info == null || TextUtils.isEmpty(selectedPath))
          return;

        info.setDownloadUrl(selectedPath);
        // isMv records whether the choice came from the video list.
        info.isMv = radioVideo.isChecked();
        SongCache.save(info);
        MusicStore.logDownload(info.songName, info.type);
      }
    });
    rootView.findViewById(R.id.button_retry_songSource).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Restarts the fetch. loadData cancels the previous task first.
        loadData();
      }
    });

    // Only dismisses, unlike the OK button above, which also saves the choice.
    rootView.findViewById(R.id.button_ok_songSource).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dialog != null)
          dialog.dismiss();
      }
    });
    // Loading starts during construction, before show() is called.
    loadData();
  }

  public final void loadData() {
    // Every call resets the view to the loading state: progress and wait message shown, error
    // panel gone, results hidden.
    retryContainer.setVisibility(View.VISIBLE);
    messageText.setText(R.string.wait_loading);
    loadingView.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
    resultContainer.setVisibility(View.INVISIBLE);

    // Without a song there is nothing to fetch, and the loading state stays on screen.
    if (songInfo == null)
      return;

    if (loadTask != null) {
      // Cancels the earlier task so that its result does not arrive after the new one.
      TaskRunner.cancel(loadTask);
    }
    loadTask = new BackgroundTask<Pair<List<AudioStream>, List<VideoStream>>>() {

      @Override
      public Pair<List<AudioStream>, List<VideoStream>> doInBackground() throws InterruptedException {
        Pair<List<AudioStream>, List<VideoStream>> results = null;
        // Any failure is printed and turned into null. An error and an empty result therefore both
        // end in the can't-download message.
        try {
          results = SongRepository.getStreams(songInfo.sourceUrl);
        } catch (Throwable e) {
          e.printStackTrace();
        }
        return results;
      }

      @Override
      public void onSuccess(Pair<List<AudioStream>, List<VideoStream>> result) {
        try {
          // Failure means a null result or both lists null or empty. A single non-empty list
          // counts as success, for example three audio streams and zero video streams.
          if (result == null || ((result.second == null || result.second.size() <= 0)
                  && (result.first == null || result.first.size() <= 0))) {
            resultContainer.setVisibility(View.INVISIBLE);
            retryContainer.setVisibility(View.GONE);
            messageText.setText(R.string.cant_dl);
            errorView.setVisibility(View.VISIBLE);
          } else {
            loadingView.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            // Stored only on success, so the radio listeners keep working on the last good result.
            searchResults = result;
            // Shows the list for the currently checked type. With video checked and the video list
            // null, the spinner is emptied.
            if (radioVideo.isChecked()) {
              ArrayList<Object> songSources = new ArrayList<>();
              if (searchResults.second != null) {
                songSources.addAll(searchResults.second);
              }
              adapter.items.clear();
              adapter.items.addAll(songSources);
              adapter.notifyDataSetChanged();
            } else {
              ArrayList<Object> songSources = new ArrayList<>();
              if (searchResults.first != null) {
                songSources.addAll(searchResults.first);
              }
              adapter.items.clear();
              adapter.items.addAll(songSources);
              adapter.notifyDataSetChanged();
            }
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    };
    TaskRunner.execute(loadTask);
  }

  public void show() {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
    // Throws if a fresh builder already has content, items, an input callback or progress set
    // before the custom view is attached.
    if (builder.content != null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    if (builder.items != null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    if (builder.inputCallback != null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    if (builder.progress > -2 || builder.indeterminateProgress) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    // Detach the content view from any previous parent before reusing it
    if (rootView.getParent() != null && rootView.getParent() instanceof ViewGroup) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
    builder.customView = rootView;
    // The layout is placed as it is, without the builder's scroll wrapper.
    builder.wrapCustomViewInScroll = false;
    dialog = new MaterialDialog(builder);
    dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent_65);
    dialog.show();
    // Set after show(). On any dismiss, by a button or otherwise, a load that is still running is
    // cancelled.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        if (loadTask != null) {
          TaskRunner.cancel(loadTask);
        }
      }
    });
  }
}
