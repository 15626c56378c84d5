// Stand-in for StarrySky's SongInfo, the song record of the music player.
package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/** One song. Parcelable for intents, Serializable for the cached lists. Two songs are equal when their ids are. */
public class SongInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /** Id. */
    public String songId = "";
    /** Play URL or local file path. */
    public String songUrl = "";
    /** Title. */
    public String songName = "";
    /** Artist. */
    public String artist = "";
    /** Cover URL. */
    public String songCover = "";
    /** Download URL. */
    public String downloadUrl = "";
    /** Extras. */
    public HashMap<String, String> headData;
    /** Source page URL, resolved into a play URL. */
    public String sourceUrl = "";
    /** Source type. */
    public String type = "";
    /** A music video. */
    public boolean isMv;
    /** Album. */
    public String albumName = "";
    /** Lyric id. */
    public String lyricId = "";

    public SongInfo() {
    }

    protected SongInfo(Parcel in) {
        songId = in.readString();
        songUrl = in.readString();
        songName = in.readString();
        artist = in.readString();
        songCover = in.readString();
        downloadUrl = in.readString();
        headData = (HashMap<String, String>) in.readSerializable();
        sourceUrl = in.readString();
        type = in.readString();
        isMv = in.readInt() != 0;
        albumName = in.readString();
        lyricId = in.readString();
    }

    /** Sets the album. */
    public void setAlbumName(String album) {
        albumName = album;
    }

    /** Sets the artist. */
    public void setArtist(String artist) {
        this.artist = artist;
    }

    /** Sets the download URL. */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** Sets the cover URL. */
    public void setSongCover(String cover) {
        songCover = cover;
    }

    /** Sets the id. */
    public void setSongId(String id) {
        songId = id;
    }

    /** Sets the title. */
    public void setSongName(String title) {
        songName = title;
    }

    /** Sets the play URL. */
    public void setSongUrl(String url) {
        songUrl = url;
    }

    /** Sets the source type. */
    public void setType(String type) {
        this.type = type;
    }

    /** Sets the source page URL. */
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /** Whether the song plays from a file on this device. */
    public boolean isLocalFile() {
        return songUrl != null && songUrl.startsWith("/");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SongInfo)) {
            return false;
        }
        return TextUtils.equals(songId, ((SongInfo) other).songId);
    }

    @Override
    public int hashCode() {
        return songId == null ? 0 : songId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songUrl);
        dest.writeString(songName);
        dest.writeString(artist);
        dest.writeString(songCover);
        dest.writeString(downloadUrl);
        dest.writeSerializable(headData);
        dest.writeString(sourceUrl);
        dest.writeString(type);
        dest.writeInt(isMv ? 1 : 0);
        dest.writeString(albumName);
        dest.writeString(lyricId);
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}
