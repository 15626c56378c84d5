// Stand-in for the compiler's outlined string-building helper; forwards to support.text.UrlBuilder.
package c.b.b.a;

public class StringOutline {
    public static String concat(String text, int number) {
        return support.text.UrlBuilder.concat(new StringBuilder(), text, String.valueOf(number));
    }

    public static String concat(String first, Object middle, String last) {
        return support.text.UrlBuilder.concat(new StringBuilder(first), String.valueOf(middle), last);
    }

    public static String concat(String first, String second) {
        return support.text.UrlBuilder.concat(new StringBuilder(), first, second);
    }
}
