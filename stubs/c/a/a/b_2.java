// Stand-in for a library class (obfuscated c.a.a.b_2) whose one static string the app sets while setting up its network.
package c.a.a;

public class b_2 {
    public static String a;
}
