// Stand-in for NewPipe Extractor's downloader Request.
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

public class Request {
    public final String httpMethod;
    public final String url;
    public final Map<String, List<String>> headers;
    public final byte[] dataToSend;

    public Request(String method, String url, Map<String, List<String>> headers, byte[] body) {
        this.httpMethod = method;
        this.url = url;
        this.headers = headers;
        this.dataToSend = body;
    }
}
