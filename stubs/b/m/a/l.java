// Stand-in for androidx FragmentTransaction (obfuscated b.m.a.l), over android.app.FragmentTransaction.
package b.m.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class l {

    final FragmentTransaction transaction;

    l(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add(containerViewId, fragment, tag) */
    public l a(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** commit */
    public int b() {
        return transaction.commit();
    }
}
