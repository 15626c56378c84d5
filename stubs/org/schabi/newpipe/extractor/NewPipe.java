// Stand-in for NewPipe Extractor's NewPipe facade: the Downloader, localization and service lookup.
package org.schabi.newpipe.extractor;

public class NewPipe {
    public static org.schabi.newpipe.extractor.downloader.Downloader downloader;
    public static org.schabi.newpipe.extractor.localization.Localization preferredLocalization;
    public static org.schabi.newpipe.extractor.localization.ContentCountry preferredContentCountry;

    public static StreamingService getService(int serviceId) throws org.schabi.newpipe.extractor.exceptions.ExtractionException {
        for (StreamingService service : ServiceList.SERVICES) {
            if (service.serviceId == serviceId) {
                return service;
            }
        }
        throw new org.schabi.newpipe.extractor.exceptions.ExtractionException("No service with id " + serviceId);
    }
}
