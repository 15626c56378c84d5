// Stand-in for NewPipe Extractor's Downloader.
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

public abstract class Downloader {
    /** Runs the request. */
    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
