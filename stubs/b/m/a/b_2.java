// Stand-in for androidx DialogFragment (obfuscated b.m.a.b_2): a fragment that shows the Dialog it creates.
package b.m.a;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * a(manager, tag) adds the fragment; once its activity is created it builds its dialog with
 * o(Bundle), shows it while started, and dismisses it when destroyed. Dismissing the dialog
 * removes the fragment.
 */
public class b_2 extends Fragment {

    Dialog dialog;
    boolean removing;

    /** onCreateDialog */
    public Dialog o(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    /** show */
    public void a(h_2 manager, String tag) {
        removing = false;
        manager.fm.beginTransaction().add(this, tag).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = o(savedInstanceState);
        dialog.setOnDismissListener(d -> removeSelf());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            removing = true;
            dialog.dismiss();
            dialog = null;
        }
    }

    void removeSelf() {
        if (removing || !isAdded()) {
            return;
        }
        removing = true;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
