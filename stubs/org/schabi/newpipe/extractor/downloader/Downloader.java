// Stand-in for NewPipe Extractor's Downloader.
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;
import java.util.HashMap;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

public abstract class Downloader {
    /** Runs a GET request of the URL. */
    public Response get(String url) throws IOException, ReCaptchaException {
        return execute(new Request("GET", url, new HashMap<>(), null));
    }

    /** Runs the request. */
    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
