// Stand-in for Fragmentation's global settings (obfuscated e.c.a.b_2): debug flag and the handler of transactions made after the host saved its state.
package e.c.a;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class b_2 {

    /** The installed settings. */
    public static volatile b_2 d;

    final boolean debug;
    final e.c.a.r.a_2 handler;

    public b_2(a_2 builder) {
        this.debug = builder.a;
        this.handler = builder.c;
    }

    /** Builder: a = debug, c = exception handler. */
    public static class a_2 {
        public boolean a;
        public e.c.a.r.a_2 c;
    }

    /**
     * Commits the transaction. After the host saved its state it is committed allowing state loss
     * and the loss is reported: thrown in debug mode, else handed to the handler.
     */
    static void commit(FragmentManager manager, FragmentTransaction transaction) {
        if (!manager.isStateSaved()) {
            transaction.commit();
            return;
        }
        transaction.commitAllowingStateLoss();
        report(new IllegalStateException("Fragment transaction after onSaveInstanceState"));
    }

    static void report(IllegalStateException e) {
        b_2 settings = d;
        if (settings == null || settings.debug) {
            throw e;
        }
        if (settings.handler != null) {
            settings.handler.a(e);
        }
    }
}
