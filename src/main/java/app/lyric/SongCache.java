/*
 * add picks the URL and file path, creates a FileDownloader task, and writes a Downloading row
 * through DownloadDao only when none exists, then starts the task with a DownloadListener that
 * makes every later change to that row. Rows are found by info.songId, the same value
 * pauseDownload hands to FileDownloader.pause as the task id. The listener and setStatus change
 * the DownloadInfo the row was made from, so its fields track the row. resumeDownload rebuilds the
 * task from the downloadUrl and path kept on that info.
 */
package app.lyric;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.db.DownloadDao;
import app.db.DownloadedTable;
import app.db.DownloadingTable;
import app.media.AppUtils;
import app.model.DownloadInfo;
import app.model2.EmptyEvent;

import com.liulishuo.filedownloader.FileDownloader;

import com.cynenor.gomp3download.App;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lzx.starrysky.SongInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Downloads songs into the storage folder. A download is a Downloading row while it runs (status
 * 1 pending, 3 in progress, -2 paused, -1 failed); when its file is complete the row moves to
 * Downloaded with new = 1 and an EmptyEvent tells the badge.
 */
public class SongCache {

    /** Queues a download of the song's download URL, or of its play URL when it has none. */
    public static void add(SongInfo song) {
        // An empty downloadUrl falls back to songUrl; when both are empty nothing is queued and no
        // row is written.
        String url = TextUtils.isEmpty(song.downloadUrl) ? song.songUrl : song.downloadUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // With no name the id names the file: id 42 with no name gives 42.mp3.
        String name = TextUtils.isEmpty(song.songName) ? String.valueOf(song.songId) : song.songName;
        // Characters a file name can't hold become underscores.
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_") + (song.isMv ? ".mp4" : ".mp3");
        // Example: the name "Rock/Pop: Live?" on a video becomes "Rock_Pop_ Live_.mp4" in the
        // storage folder.
        String path = new File(AppUtils.getStorageDir(), name).getPath();

        // The task is built first to get its id; when a check below stops the add, it is dropped
        // without ever starting.
        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(path);
        DownloadInfo info = new DownloadInfo(song, path, song.isMv, task.getId());
        // Kept on the info so resumeDownload can rebuild the task from the same URL.
        info.downloadUrl = url;
        // Nothing to start when this file is already being downloaded: its task has a Downloading row.
        try (Cursor running = App.appContext.getContentResolver().query(DownloadingTable.CONTENT_URI, null,
                "id = ?", new String[]{String.valueOf(info.songId)}, null)) {
            // try-with-resources skips close on a null cursor, and a null cursor counts as no
            // running download.
            if (running != null && running.getCount() > 0) {
                return;
            }
        }
        // false: this file is already among the downloaded songs.
        if (DownloadDao.insertIfNotExists(info)) {
            // The listener is attached before start so the first callbacks reach it.
            task.setListener(new DownloadListener(info)).start();
        }
    }

    /** The same as add: the callers have set the download URL and the video flag on the song. */
    public static void save(SongInfo song) {
        add(song);
    }

    public static void pauseDownload(DownloadInfo info) {
        // A row left from an earlier run has no task; it is marked paused so it can be retried.
        if (!FileDownloader.getImpl().pause(info.songId)) {
            setStatus(info, -2);
        }
    }

    /** Starts the row's download again; it continues from the part already written. */
    public static void resumeDownload(DownloadInfo info) {
        // Status 1 is written before the new task starts, so the row reads pending before any
        // callback arrives.
        setStatus(info, 1);
        // The new listener wraps the same info, so its updates go to the same row.
        FileDownloader.getImpl().create(info.downloadUrl).setPath(info.path).setListener(new DownloadListener(info)).start();
    }

    /**
     * Keeps the in-memory info and its row in step; only the status column is written.
     */
    static void setStatus(DownloadInfo info, int status) {
        info.status = status;
        ContentValues values = new ContentValues();
        values.put("status", status);
        DownloadDao.updateById(values, info.songId);
    }

    /** Writes one task's progress to its row; runs on the task's worker thread. */
    static class DownloadListener extends FileDownloadListener {
        /**
         * The object the caller passed in, so the status and byte counts set here show on it too.
         */
        final DownloadInfo info;

        DownloadListener(DownloadInfo info) {
            this.info = info;
        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            setStatus(info, 1);
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // Example: 512000 of 2048000 bytes stores status 3, complete 512000 and total 2048000,
            // with the task's current speed.
            info.status = 3;
            info.completedBytes = soFarBytes;
            info.totalBytes = totalBytes;
            info.speed = task.getSpeed();
            ContentValues values = new ContentValues();
            values.put("status", info.status);
            values.put("complete", info.completedBytes);
            values.put("total", info.totalBytes);
            values.put("speed", info.speed);
            DownloadDao.updateById(values, info.songId);
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            setStatus(info, -2);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            e.printStackTrace();
            // Status -1 marks the failure; resumeDownload can start the row again.
            setStatus(info, -1);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            ContentValues values = new ContentValues();
            // The id is stored as text in the Downloaded row.
            values.put("id", String.valueOf(info.songId));
            values.put("path", info.path);
            values.put("title", info.title);
            values.put("image", info.image);
            values.put("artistName", info.artistName);
            values.put("albumName", info.albumName);
            values.put("new", 1);
            values.put("is_mv", info.isMv);
            values.put("music_type", info.musicType);
            values.put("y_music_url", info.ymusicUrl);
            // An insert error is caught and ignored; the removal and the event below run either
            // way.
            try {
                App.appContext.getContentResolver().insert(DownloadedTable.CONTENT_URI, values);
            } catch (Throwable th) {
                th.getMessage();
            }
            // The running row is removed only after the insert, so a normal completion never
            // leaves the song in neither table.
            DownloadDao.deleteById(info.songId);
            // Posted on the download's worker thread; each subscriber's thread mode decides where
            // it is handled.
            EventBus.getDefault().post(new EmptyEvent());
        }
    }
}
