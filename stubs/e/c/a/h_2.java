// Stand-in for Fragmentation's SupportFragment (obfuscated e.c.a.h_2).
package e.c.a;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class h_2 extends Fragment {

    /** The host activity, set on attach. */
    public e_2 Z;

    @Override
    public void onAttach(Context context) {
        Z = (e_2) getActivity();
        super.onAttach(context);
    }

    /** pop: takes the top entry off this fragment's back stack. */
    public void S0() {
        getFragmentManager().popBackStack();
    }

    /** extraTransaction */
    public a_2 l() {
        return new a_2(this);
    }
}
