/*
 * Reads the shared host and asks it to load; when no host has been set yet, the run does nothing.
 */
package app.nativead;

// Started once at launch: asks the host for a first native ad, so one may be ready when a slot opens.
public class NativeAdInitTask implements Runnable {
    @Override
    public void run() {
        NativeAdHost host = NativeAdContext.getInstance().host;
        if (host != null) {
            host.loadAd();
        }
    }
}
