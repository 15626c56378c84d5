// Stand-in for androidx DialogFragment: a fragment that shows the Dialog it creates.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * show(manager, tag) adds the fragment; once its activity is created it builds its dialog with
 * onCreateDialog(Bundle), shows it when started, and dismisses it when destroyed. Dismissing the dialog
 * removes the fragment.
 */
public class DialogFragment extends Fragment {

    Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void show(FragmentManager manager, String tag) {
        manager.fm.beginTransaction().add(this, tag).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built when the activity is created, whereas androidx builds the dialog when the layout
        // inflater is first asked for, so here no dialog exists during onCreateView.
        dialog = onCreateDialog(savedInstanceState);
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
