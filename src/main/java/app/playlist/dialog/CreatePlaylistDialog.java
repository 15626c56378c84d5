/*
 * Asks the user for a new playlist name in a text-input dialog, then inserts a playlist row
 * through the content resolver, optionally adding a song passed under the "song" argument. The
 * input callback trims the name, ignores blank input and posts createPlaylist to TaskRunner's
 * background handler. A PlaylistChangedEvent goes out on the EventBus only when creation succeeds.
 * createPlaylist is static and public, so it can also run without the dialog.
 */
package app.playlist.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.InputType;

import androidx.core.content.ContextCompat;
import b.w.MusicStore;

import com.afollestad.materialdialogs.MaterialDialog;
import c.t.a.TaskRunner;
import org.greenrobot.eventbus.EventBus;

import app.ads.StringDecryptor;
import app.db.LocalMusicDao;
import app.db.PlaylistListsTable;
import app.media.AppUtils;
import app.model2.PlaylistChangedEvent;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.lzx.starrysky.SongInfo;

/**
 * 创建新列表。
 */
public class CreatePlaylistDialog extends androidx.fragment.app.DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
    builder.title(R.string.playlist_new);
    builder.titleColor = ContextCompat.getColor(App.appContext, R.color.dialog_text);
    builder.titleColorSet = true;
    builder.contentColor = ContextCompat.getColor(App.appContext, R.color.dialog_text);
    builder.contentColorSet = true;
    builder.content(R.string.new_playlist_prompt);
    builder.negativeText(android.R.string.cancel);
    builder.backgroundColor = ContextCompat.getColor(App.appContext, R.color.dialog_background);
    builder.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    MaterialDialog.InputCallback inputCallback = new MaterialDialog.InputCallback() {
          @Override
          public void onInput(MaterialDialog dialog, CharSequence text) {
            // Stops if the fragment is no longer attached to an activity when the input arrives.
            if (getActivity()==null)
              return;
            // Trimmed so that a name of only spaces becomes empty and is dropped at the check
            // below. info is null when the dialog was opened without a "song" argument, which
            // makes createPlaylist skip adding a song.
            final String name = text.toString().trim();
            final SongInfo info = getArguments().getParcelable("song");
            if (!name.isEmpty()) {
              TaskRunner.getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                  // Runs on the background handler, so the insert and the event post both happen
                  // off the main thread. Subscribers are told only when a new playlist was
                  // actually created.
                  if (CreatePlaylistDialog.createPlaylist(name, info))
                    EventBus.getDefault().post(new PlaylistChangedEvent());
                }
              });
            }
          }
        };
    CharSequence hint = builder.context.getText(R.string.playlist_name_hint);
    // Throws if a custom view is already set before the builder is switched to input mode.
    if (builder.customView != null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    // The input fields are written directly on the builder. Empty input is not accepted.
    builder.inputCallback = inputCallback;
    builder.inputHint = hint;
    builder.inputPrefill = null;
    builder.inputAllowEmpty = false;

    return new MaterialDialog(builder);
  }

  /**
   * 根据新列表名称和是否有选定的歌曲来创建列表。
   * @param name 列表名
   * @param info 选定的歌曲
   * @return 是否创建成功
   */
  public static boolean createPlaylist(final String name, final SongInfo info) {
    // Duplicate names are rejected. An existing name only shows the error toast and returns false,
    // so no row is inserted and no event follows.
    if (!LocalMusicDao.existsByName(name)) {
      // The playlist id is the decimal string of the name's hashCode. For example, "Bob" gives
      // "66965", so the same name always maps to the same id.
      String id = String.valueOf(name.hashCode());
      ContentValues values = new ContentValues(2);
      values.put("id", id);
      values.put("name", name);
      App.appContext.getContentResolver().insert(PlaylistListsTable.CONTENT_URI, values);
      String message;
      if (info != null) {
        // Recomputes the same hashCode id, so the song lands in the row inserted just above. The
        // toast then reads the song_added text, a space and the playlist name.
        MusicStore.addToPlaylist(info, String.valueOf(name.hashCode()));
        message = App.appContext.getResources().getString(R.string.song_added);
        message += " " + name;
      } else {
        message = App.appContext.getResources().getString(R.string.playlist_created);
      }
      AppUtils.showShortToast(message);
      return true;
    } else {
      // 存在同名的列表
      AppUtils.showShortToast(App.appContext.getString(R.string.error_playlist_exists));
      return false;
    }
  }
}
