// Stand-in for NewPipe Extractor's Parser: its RegexException; only uncalled CommonUtils members name it.
package org.schabi.newpipe.extractor.utils;

public class Parser {
    public static class RegexException extends Exception {
        public RegexException(String message) {
            super(message);
        }
    }
}
