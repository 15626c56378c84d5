// Stand-in for Fast Android Networking's ANImageLoader (obfuscated c.c.g.a_2).
package c.c.g;

public class a_2 {
    /** Sets up the image loader; the app loads no images through it, so there is nothing to set up. */
    public static void a() {
    }
}
