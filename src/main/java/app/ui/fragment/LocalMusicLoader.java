/*
 * Does the initial full load for LocalMusicFragment: reads both download tasks and downloaded
 * songs into the fragment, then calls updateAdapter(false) so the header banner is rebuilt as
 * well.
 */
package app.ui.fragment;

import app.db.DownloadDao;

import b.w.MusicStore;

import com.cynenor.gomp3download.App;

public class LocalMusicLoader implements Runnable {

	public final LocalMusicFragment fragment;
	
	public LocalMusicLoader(LocalMusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.downloadTasks = DownloadDao.queryAll();
		fragment.localSongs = MusicStore.getDownloadedSongs(App.appContext);
		fragment.updateAdapter(false);
	}
}
