// Stand-in for NewPipe Extractor's downloader Response.
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

public class Response {
    /** The response body. */
    public final String responseBody;

    /**
     * Keeps only the body; NewPipe's also keeps code, headers and latest URL.
     */
    public Response(int code, String message, Map<String, List<String>> headers, String body, String latestUrl) {
        this.responseBody = body;
    }
}
