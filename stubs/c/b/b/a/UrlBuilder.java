// Stand-in for the compiler's outlined string-building helper (obfuscated c.b.b.a.UrlBuilder); forwards to support.text.UrlBuilder.
package c.b.b.a;

public class UrlBuilder {
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }

    public static String a(String text, int number) {
        return support.text.UrlBuilder.concat(new StringBuilder(), text, String.valueOf(number));
    }

    public static String a(String first, StringBuilder sb, String second) {
        return support.text.UrlBuilder.concat(sb, first, second);
    }
}
