// Stand-in for the rating-reminder library's string setting (obfuscated c.v.a.a_2), set by AppConfig.
package c.v.a;

public class a_2 {
    public static String a;
}
