// Stand-in for androidx Fragment (androidx.fragment.app.Fragment), whose lifecycle runs on android.app.Fragment.
package androidx.fragment.app;

/**
 * A platform fragment: the app overrides the platform's lifecycle methods (onAttach, onCreateView,
 * onViewCreated, onActivityCreated, onStart, onResume, onPause, onStop, onDestroyView,
 * setUserVisibleHint) and calls its accessors (getArguments, getContext, getActivity, isAdded, ...).
 */
public class Fragment extends android.app.Fragment {

    /**
     * The child fragment manager (the fragments shown inside this one), as the support manager;
     * the platform's getChildFragmentManager() keeps the name.
     */
    public FragmentManager getChildSupportFragmentManager() {
        // A new wrapper on every call, while androidx hands back the same child manager each time.
        return new FragmentManager(getChildFragmentManager());
    }
}
