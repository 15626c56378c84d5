// Stand-in for Fragmentation's ExtraTransaction (obfuscated e.c.a.a_2): starts a fragment over the one it was taken from.
package e.c.a;

import android.app.FragmentManager;

public class a_2 {

    final h_2 from;

    a_2(h_2 from) {
        this.from = from;
    }

    /**
     * start: adds the fragment into the same container, hides the one below and records a back
     * stack entry, so that popping the entry shows the one below again.
     */
    public void a(h_2 fragment) {
        FragmentManager manager = from.getFragmentManager();
        String tag = fragment.getClass().getName();
        manager.beginTransaction()
                .add(from.getId(), fragment, tag)
                .hide(from)
                .addToBackStack(tag)
                .commit();
    }
}
