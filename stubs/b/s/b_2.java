// Stand-in for androidx MultiDexApplication (obfuscated b.s.b_2); the platform loads every dex itself.
package b.s;

import android.app.Application;

public class b_2 extends Application {
}
