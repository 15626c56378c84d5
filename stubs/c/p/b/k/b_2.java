// Stand-in for StarrySky's NotificationConfig (obfuscated c.p.b.k.b_2).
package c.p.b.k;

/** What the playing notification opens. */
public class b_2 {

    /** Class name of the activity the notification opens. */
    public final String a;

    public b_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {

        /** Class name of the activity the notification opens. */
        public String a;
    }
}
