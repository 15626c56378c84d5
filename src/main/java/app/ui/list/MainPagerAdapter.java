/*
 * Holds the five main pages as SupportFragment instances, created once in the constructor. The
 * list order is the page order. getItem returns the same instance for a position on every call
 * instead of building a new one.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;

import app.ui.fragment.EmptyFragment;
import app.ui.fragment.LocalMusicFragment;
import app.ui.fragment.NewSongsFragment;
import app.ui.fragment.PlaylistFragment;
import app.ui.fragment.SongListFragment2;

import java.util.ArrayList;

public class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public ArrayList<me.yokeyword.fragmentation.SupportFragment> fragments = new ArrayList<>();

    public MainPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        this.fragments.add(new NewSongsFragment());
        this.fragments.add(new SongListFragment2());
        this.fragments.add(new EmptyFragment());
        this.fragments.add(new PlaylistFragment());
        this.fragments.add(new LocalMusicFragment());
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public int getCount() {
        return this.fragments.size();
    }
}
