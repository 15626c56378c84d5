// Stand-in for StarrySky's StarrySkyConfig (obfuscated c.p.b.e_2).
package c.p.b;

import java.util.ArrayList;

/** The player's configuration, made from a builder. */
public class e_2 {

    /** The settings. */
    public final a_2 b;

    public e_2(a_2 builder) {
        b = new a_2();
        b.a = builder.a;
        b.b = builder.b;
        b.d_4 = builder.d_4;
        b.h.addAll(builder.h);
        b.i = builder.i;
        b.d = builder.d;
        if (b.d_4 && b.d == null) {
            b.d = new c.p.b.f.a_2();
        }
    }

    public static class a_2 {

        /** Show a notification while a song is loaded. */
        public boolean a;
        /** What the notification opens. */
        public c.p.b.k.b_2 b;
        /** Check stream URLs kept from earlier plays before they are reused. */
        public boolean d_4;
        /** The check used when d_4 is on. */
        public c.p.b.f.b_2 d;
        /** Interceptors, in order. */
        public final ArrayList<c.p.b.j.f_2> h = new ArrayList<>();
        /** Cover loader. */
        public c.p.b.i.d_2 i;

        public a_2() {
        }

        /** Starts from the settings of a configuration. */
        public a_2(e_2 config) {
            a = config.b.a;
            b = config.b.b;
            d_4 = config.b.d_4;
            d = config.b.d;
            h.addAll(config.b.h);
            i = config.b.i;
        }
    }
}
