// Stand-in for Fragmentation's SupportFragment.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {

    /** The host activity, set on attach. */
    public SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        _mActivity = (SupportActivity) getActivity();
        super.onAttach(context);
    }

    /** Takes the top entry off this fragment's back stack. */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }
}
