/*
 * The caller's StringBuilder keeps the appended text, so reusing it accumulates: concat(sb, "a",
 * "b") twice returns "ab", then "abab".
 */
package support.text;

public class UrlBuilder {
    /** Appends both strings to the builder and returns its text. */
    public static String concat(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
