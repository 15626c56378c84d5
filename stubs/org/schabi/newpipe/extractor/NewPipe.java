// Stand-in for NewPipe Extractor's NewPipe facade: the Downloader, localization and service lookup.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

public class NewPipe {
    public static Downloader downloader;
    public static Localization preferredLocalization;
    public static ContentCountry preferredContentCountry;

    public static StreamingService getService(int serviceId) throws ExtractionException {
        // Only ids 0 and 1 resolve here, to plain services; the library knows more sites.
        for (StreamingService service : ServiceList.SERVICES) {
            if (service.serviceId == serviceId) {
                return service;
            }
        }
        throw new ExtractionException("No service with id " + serviceId);
    }
}
