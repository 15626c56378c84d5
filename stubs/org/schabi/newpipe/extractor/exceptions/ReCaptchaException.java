// Stand-in for NewPipe Extractor's ReCaptchaException.
package org.schabi.newpipe.extractor.exceptions;

public class ReCaptchaException extends ExtractionException {
    /**
     * The url is dropped here; NewPipe's keeps it.
     */
    public ReCaptchaException(String message, String url) {
        super(message);
    }
}
