// Stand-in for NewPipe Extractor's Localization; the plain stand-in localizes nothing, and only uncalled CommonUtils members ask for its codes.
package org.schabi.newpipe.extractor.localization;

public class Localization {
    public static final Localization DEFAULT = new Localization();

    /**
     * Null here; NewPipe's returns the country code.
     */
    public String getCountryCode() {
        return null;
    }

    public String getLanguageCode() {
        return null;
    }
}
