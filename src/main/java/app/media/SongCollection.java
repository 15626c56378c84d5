/*
 * Plain data holder for a list of songs together with its id and name.
 */
package app.media;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class SongCollection {
    public ArrayList<SongInfo> songs;
    public String id;
    public String name;
}
