// Stand-in for Fragmentation's ISupportFragment; only dead code names it.
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    /** The fragment's delegate; mContainerId is the id of the container it was put in. */
    class SupportFragmentDelegate {
        public int mContainerId;
    }
}
