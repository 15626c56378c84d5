// Stand-in for StarrySky's SongInfo, the song record of the music player (fields under their obfuscated names).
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
    public String d_4 = "";
    /** Play URL or local file path. */
    public String e = "";
    /** Title. */
    public String f = "";
    /** Artist. */
    public String g = "";
    /** Cover URL. */
    public String h = "";
    /** Download URL. */
    public String i = "";
    /** Extras. */
    public HashMap<String, String> l;
    /** Source page URL, resolved into a play URL. */
    public String m = "";
    /** Source type. */
    public String n = "";
    /** A music video. */
    public boolean o;
    /** Album. */
    public String q = "";
    /** Lyric id. */
    public String r = "";

    public SongInfo() {
    }

    protected SongInfo(Parcel in) {
        d_4 = in.readString();
        e = in.readString();
        f = in.readString();
        g = in.readString();
        h = in.readString();
        i = in.readString();
        l = (HashMap<String, String>) in.readSerializable();
        m = in.readString();
        n = in.readString();
        o = in.readInt() != 0;
        q = in.readString();
        r = in.readString();
    }

    /** Sets the album. */
    public void a(String album) {
        q = album;
    }

    /** Sets the artist. */
    public void b(String artist) {
        g = artist;
    }

    /** Sets the download URL. */
    public void c(String downloadUrl) {
        i = downloadUrl;
    }

    /** Sets the cover URL. */
    public void d(String cover) {
        h = cover;
    }

    /** Sets the id. */
    public void e(String id) {
        d_4 = id;
    }

    /** Sets the title. */
    public void f(String title) {
        f = title;
    }

    /** Sets the play URL. */
    public void g(String url) {
        e = url;
    }

    /** Sets the source type. */
    public void h(String type) {
        n = type;
    }

    /** Sets the source page URL. */
    public void i(String sourceUrl) {
        m = sourceUrl;
    }

    /** Whether the song plays from a file on this device. */
    public boolean d() {
        return e != null && e.startsWith("/");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SongInfo)) {
            return false;
        }
        return TextUtils.equals(d_4, ((SongInfo) other).d_4);
    }

    @Override
    public int hashCode() {
        return d_4 == null ? 0 : d_4.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(d_4);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeString(g);
        dest.writeString(h);
        dest.writeString(i);
        dest.writeSerializable(l);
        dest.writeString(m);
        dest.writeString(n);
        dest.writeInt(o ? 1 : 0);
        dest.writeString(q);
        dest.writeString(r);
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
