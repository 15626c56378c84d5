// Stand-in for the compiler's outlined string-building helper; forwards to support.text.UrlBuilder.
package c.b.b.a;

public class StringBuilderOutline {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String text, int number) {
        return support.text.UrlBuilder.concat(new StringBuilder(), text, String.valueOf(number));
    }

    public static String concat(String first, StringBuilder sb, String second) {
        return support.text.UrlBuilder.concat(sb, first, second);
    }
}
