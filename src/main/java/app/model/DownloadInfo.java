/*
 * Holds one download's details, built from a player SongInfo and copied column for column by
 * DownloadDao into the Downloading table.
 */
package app.model;

import com.lzx.starrysky.SongInfo;

public class DownloadInfo {

    public long completedBytes;
    public long totalBytes;
    public int speed;
    public int status = 0;
    public String image;
    public String artistName;
    public String albumName;
    public int isMv;
    public String title;
    public String musicType;
    public String path;
    public String ymusicUrl;
    public String downloadUrl;
    public int songId;

    public DownloadInfo() {
    }

    /**
     * Fills everything except the progress fields, so completedBytes, totalBytes, speed and status
     * start at 0.
     */
    public DownloadInfo(SongInfo si, String path, boolean isMv, int songId) {
        this.title = si.songName;
        this.path = path;
        this.musicType = si.type;
        this.downloadUrl = si.downloadUrl;
        this.ymusicUrl = si.sourceUrl;
        // Stored as 0 or 1 because the is_mv column is an int.
        this.isMv = isMv ? 1 : 0;
        this.albumName = si.albumName;
        this.artistName = si.artist;
        this.songId = songId;
        this.image = si.songCover;
    }
}
