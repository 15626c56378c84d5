// Stand-in for Fragmentation's ExceptionHandler.
package me.yokeyword.fragmentation.helper;

public abstract class ExceptionHandler {
    /** Receives a fragment transaction made after the host saved its state (see Fragmentation: the app makes none). */
    public abstract void onException(Exception e);
}
