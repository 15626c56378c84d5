// Stand-in for NewPipe Extractor's Stream.
package org.schabi.newpipe.extractor.stream;

import java.util.List;

import org.schabi.newpipe.extractor.MediaFormat;

public class Stream {
    public final String url;
    public final MediaFormat format;

    public Stream(String url, MediaFormat format) {
        this.url = url;
        this.format = format;
    }

    /**
     * Always false here; NewPipe's looks for an equal stream.
     */
    public static boolean containSimilarStream(Stream stream, List<? extends Stream> streams) {
        return false;
    }

    public MediaFormat getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
