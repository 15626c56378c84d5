// Stand-in for the compiler's outlined string-building helper (obfuscated c.b.b.a.a_2); forwards to support.text.UrlBuilder.
package c.b.b.a;

public class a_2 {
    public static String a(String text, int number) {
        return support.text.UrlBuilder.concat(new StringBuilder(), text, String.valueOf(number));
    }

    public static String a(String first, Object middle, String last) {
        return support.text.UrlBuilder.concat(new StringBuilder(first), String.valueOf(middle), last);
    }

    public static String b(String first, String second) {
        return support.text.UrlBuilder.concat(new StringBuilder(), first, second);
    }
}
