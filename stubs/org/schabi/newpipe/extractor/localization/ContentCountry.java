// Stand-in for NewPipe Extractor's ContentCountry; the plain stand-in localizes nothing.
package org.schabi.newpipe.extractor.localization;

public class ContentCountry {
    public static final ContentCountry DEFAULT = new ContentCountry();
}
