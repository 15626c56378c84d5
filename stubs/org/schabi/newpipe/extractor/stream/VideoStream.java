// Stand-in for NewPipe Extractor's VideoStream.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class VideoStream extends Stream {
    public final String resolution;

    /**
     * isVideoOnly is dropped here, unlike NewPipe's.
     */
    public VideoStream(String url, MediaFormat format, String resolution, boolean isVideoOnly) {
        super(url, format);
        this.resolution = resolution;
    }
}
