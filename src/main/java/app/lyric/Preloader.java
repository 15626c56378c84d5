/*
 * Holds an empty warmUp method; loading the class creates and discards a list.
 */
package app.lyric;

import java.util.ArrayList;

public class Preloader {
    static {
        new ArrayList<>();
    }

    public static void warmUp() {
    }
}
