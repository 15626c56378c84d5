package app.media;

import java.util.ArrayList;

/**
 * Returns the entries of {@link #coverUrls} in turn; returns an empty string on failure.
 */
public class RoundRobinPicker {

    public static final ArrayList<String> coverUrls = new ArrayList<>();

    public static volatile int cursor = 0;


    public static String next() {
        try {
            String next = coverUrls.get(cursor % coverUrls.size());
            cursor++;
            return next;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return "";
    }
}
