package app.media;

import java.util.ArrayList;

/**
 * Returns the entries of {@link #mirrors} in turn; returns an empty string on failure.
 */
public class RoundRobinPicker {

    public static final ArrayList<String> mirrors = new ArrayList<>();

    public static volatile int cursor = 0;


    public static String next() {
        try {
            String next = mirrors.get(cursor % mirrors.size());
            cursor++;
            return next;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return "";
    }
}
