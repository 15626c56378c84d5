// Stand-in for Fragmentation's global settings: the debug flag and exception handler the app installs.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

/**
 * The handler is for fragment transactions made after the host saved its state; the app makes its
 * transactions from user actions and onCreate only, so nothing is ever handed to it.
 */
public class Fragmentation {

    /** The installed settings. */
    static volatile Fragmentation INSTANCE;

    /**
     * The builder's debug flag and handler are dropped here; Fragmentation keeps both.
     */
    Fragmentation(FragmentationBuilder builder) {
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private ExceptionHandler handler;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Installs the settings. */
        public Fragmentation install() {
            Fragmentation.INSTANCE = new Fragmentation(this);
            return Fragmentation.INSTANCE;
        }
    }
}
