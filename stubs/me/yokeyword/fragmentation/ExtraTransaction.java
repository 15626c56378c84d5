// Stand-in for Fragmentation's ExtraTransaction: starts a fragment over the one it was taken from.
package me.yokeyword.fragmentation;

import android.app.FragmentManager;

public class ExtraTransaction {

    final SupportFragment from;

    ExtraTransaction(SupportFragment from) {
        this.from = from;
    }

    /**
     * Adds the fragment into the same container, hides the one below and records a back
     * stack entry, so that popping the entry shows the one below again.
     */
    public void start(SupportFragment fragment) {
        // A plain add and hide with no animation or launch mode; Fragmentation animates the
        // change.
        FragmentManager manager = from.getFragmentManager();
        String tag = fragment.getClass().getName();
        manager.beginTransaction()
                .add(from.getId(), fragment, tag)
                .hide(from)
                .addToBackStack(tag)
                .commit();
    }
}
