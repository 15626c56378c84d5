/*
 * Supplies a view pager with seven song-list fragments. The constructor builds them once, in page
 * order, by passing a different class to SongListFragment.newInstanceOf for each. Search text is
 * routed to one of those same instances by page index.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;

import app.cynenor.songlist.ChartSongListFragment;
import app.cynenor.songlist.LocalSongLoader;
import app.cynenor.songlist.NumberedSongListFragment;
import app.cynenor.songlist.OffsetSongListFragment;
import app.cynenor.songlist.RemoteSongLoader;
import app.cynenor.songlist.SearchSongListFragment;
import app.cynenor.songlist.SignedSongListFragment;
import app.cynenor.songlist.SongListFragment;

import java.util.ArrayList;

public class EnginePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Titles are looked up by page position. The pager only asks for positions below getCount,
     * which follows the fragment list rather than this array.
     */
    public String[] engineNames = new String[]{"Engine 1", "Engine 2", "Engine 3", "Engine 4", "Engine 5", "Engine 6", "Engine 7", "Engine 8", "Engine 9", "Engine 10"};
    public ArrayList<SongListFragment> fragments = new ArrayList<>();

    public EnginePagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        this.fragments.add(SongListFragment.newInstanceOf(RemoteSongLoader.class));
        this.fragments.add(SongListFragment.newInstanceOf(LocalSongLoader.class));
        this.fragments.add(SongListFragment.newInstanceOf(OffsetSongListFragment.class));
        this.fragments.add(SongListFragment.newInstanceOf(SignedSongListFragment.class));
        this.fragments.add(SongListFragment.newInstanceOf(SearchSongListFragment.class));
        this.fragments.add(SongListFragment.newInstanceOf(ChartSongListFragment.class));
        this.fragments.add(SongListFragment.newInstanceOf(NumberedSongListFragment.class));
    }

    public CharSequence getPageTitle(int position) {
        return this.engineNames[position];
    }

    /**
     * Seven, from the fragment list built in the constructor.
     */
    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Passes query to the fragment's search method. A position outside 0 to 6 throws
     * IndexOutOfBoundsException inside the try. That exception, like anything search throws, is
     * caught and printed, so callers never see a failure.
     */
    public void sendToFragment(String query, int position) {
        try {
            SongListFragment fragment = this.fragments.get(position);
            if (fragment != null) {
                fragment.search(query);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
