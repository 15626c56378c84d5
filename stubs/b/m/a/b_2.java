// Stand-in for androidx DialogFragment (obfuscated b.m.a.b_2): a fragment that shows the Dialog it creates.
package b.m.a;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * a(manager, tag) adds the fragment; once its activity is created it builds its dialog with
 * o(Bundle), shows it when started, and dismisses it when destroyed. Dismissing the dialog
 * removes the fragment.
 */
public class b_2 extends Fragment {

    Dialog dialog;

    /** onCreateDialog */
    public Dialog o(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    /** show */
    public void a(h_2 manager, String tag) {
        manager.fm.beginTransaction().add(this, tag).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = o(savedInstanceState);
        // Told after the dismissal; by then a fragment removed with its host is no longer added.
        dialog.setOnDismissListener(d -> {
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog.dismiss();
    }
}
