// Stand-in for NewPipe Extractor's DashMpdParser: its DashMpdParsingException and ParserResult; only uncalled CommonUtils members name them.
package org.schabi.newpipe.extractor.utils;

import java.util.List;

public class DashMpdParser {
    public static class DashMpdParsingException extends Exception {
        public DashMpdParsingException(String message, Exception cause) {
            super(message, cause);
        }
    }

    public static class ParserResult {
        /**
         * Keeps none of its lists, unlike NewPipe's.
         */
        public ParserResult(List streams, List otherStreams, List flaggedStreams, List segmentStreams, List otherSegmentStreams,
                            List flaggedSegmentStreams) {
        }
    }
}
