// Stand-in for NewPipe Extractor's Downloader.
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

public abstract class Downloader {
    /** Runs the request. */
    public abstract Response execute(Request request) throws IOException, org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
}
