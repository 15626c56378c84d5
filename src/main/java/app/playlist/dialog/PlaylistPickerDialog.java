/*
 * Shows the saved playlists as a list headed by a "new playlist" entry, and adds the song passed
 * under the "songs" argument to whichever one is tapped. onCreateDialog loads the playlists into a
 * field that the selection callback later searches by name. Tapping the first entry instead opens
 * CreatePlaylistDialog, handing it the song under its "song" key. Adding to an existing playlist
 * runs on TaskRunner's background handler, then shows a toast and posts a PlaylistChangedEvent.
 * newInstance is how the song argument gets supplied.
 */
package app.playlist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import b.w.MusicStore;

import app.ads.StringDecryptor;
import app.db.LocalMusicDao;
import app.media.AppUtils;
import app.media.SongCollection;
import app.model2.PlaylistChangedEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import c.t.a.TaskRunner;
import org.greenrobot.eventbus.EventBus;

import com.cynenor.gomp3download.App;
import com.cynenor.gomp3download.R;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择要把歌曲添加到哪个列表的对话框，或添加新列表。
 */
public class PlaylistPickerDialog extends androidx.fragment.app.DialogFragment {

  /**
   * A snapshot taken each time the dialog is built. getPlaylistByName resolves the tapped name
   * against it.
   */
  public List<SongCollection> playlists;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    playlists = LocalMusicDao.getAllPlaylists();

    final String add_playlist = getActivity().getResources().getString(R.string.playlist_new);
    // One slot longer than the playlist list: index 0 is the new-playlist entry and index i shows
    // playlists[i-1]. For example, playlists Rock and Jazz give [new playlist, Rock, Jazz].
    CharSequence[] displayedPlaylist = new CharSequence[playlists.size()+1];
    displayedPlaylist[0] = add_playlist;
    for (int i=1; i<displayedPlaylist.length; i++)
      displayedPlaylist[i] = playlists.get(i-1).name;

    final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
    builder.title(R.string.select_playlist);
    builder.titleColor = ContextCompat.getColor(App.appContext, R.color.dialog_text);
    builder.titleColorSet = true;
    builder.contentColor = ContextCompat.getColor(App.appContext, R.color.dialog_text);
    builder.contentColorSet = true;
    if (builder.customView != null) {
      throw new IllegalStateException(StringDecryptor.decrypt(""));
    }
    builder.items = new ArrayList<>();
    Collections.addAll(builder.items, displayedPlaylist);
    builder.backgroundColor = ContextCompat.getColor(App.appContext, R.color.dialog_background);
    builder.listCallback = new MaterialDialog.ListCallback() {
          @Override
          public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
            // Dismisses before anything else, so the picker closes even when no song was supplied
            // and nothing is added.
            dialog.dismiss();
            SongInfo songInfo = getArguments().getParcelable("songs");
            if (songInfo == null)
              return;
            if (position == 0) {
              // 添加到新列表
              try {
                CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
                Bundle args = new Bundle();
                args.putParcelable("song", songInfo);
                createPlaylistDialog.setArguments(args);
                // Shown through the host activity's support fragment manager, which requires an
                // AppCompatActivity. Any failure, including a failed cast, is printed and the tap
                // does nothing more.
                createPlaylistDialog.show(((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager(), "CT_PLAYLIST");
              } catch (Throwable e) {
                e.printStackTrace();
              }
            } else {
              // 添加到现有列表
              String selectedPlist = displayedPlaylist[position].toString();
              // Maps back through the displayed name rather than position-1. With Rock and Jazz,
              // position 2 gives "Jazz" and then the Jazz SongCollection.
              SongCollection selectedSongList = getPlaylistByName(App.appContext, selectedPlist);
              if (selectedSongList == null)
                return;
              addSongToPlaylist(songInfo, selectedSongList);
            }
          }
        };

    return new MaterialDialog(builder);
  }

  /**
   * Returns the first playlist whose name equals the given name exactly. It returns null when none
   * matches or playlists was never loaded, and the caller then adds nothing.
   */
  private SongCollection getPlaylistByName(Context context, String name) {
    if (playlists != null) {
      for (SongCollection playlist : playlists) {
        if (playlist.name.equals(name))
          return playlist;
      }
    }
    return null;
  }

  /**
   * Posts to the background handler so the store write happens off the main thread. The toast text
   * is the song_added string, a space and the playlist name, and the event is posted after the
   * song is added.
   */
  private void addSongToPlaylist(final SongInfo songInfo, final SongCollection selectedSongList) {
      TaskRunner.getBackgroundHandler().post(new Runnable() {
        @Override
        public void run() {
          MusicStore.addToPlaylist(songInfo, selectedSongList.id);
          String message = App.appContext.getResources().getString(R.string.song_added);
          message += " " + selectedSongList.name;
          AppUtils.showShortToast(message);
          EventBus.getDefault().post(new PlaylistChangedEvent());
        }
      });
    }

  /**
   * Puts the song under "songs", the key that the selection callback reads. A null song makes that
   * callback return without adding anything.
   */
  public static PlaylistPickerDialog newInstance(SongInfo songInfo){
    PlaylistPickerDialog fragment = new PlaylistPickerDialog();
    Bundle args = new Bundle();
    args.putParcelable("songs",  songInfo);
    fragment.setArguments(args);
    return fragment;
  }
}
