// Stand-in for Play Install Referrer's InstallReferrerClientImpl: the referrer service is unavailable.
package com.android.installreferrer.api;

import android.content.Context;
import android.content.ServiceConnection;

public class InstallReferrerClientImpl extends InstallReferrerClient {

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed; it stays disconnected. */
    public int clientState;
    public final Context applicationContext;
    /** The bound referrer service; never bound here. */
    public Object service;
    /** The connection to the referrer service; never bound here. */
    public ServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The store's referrer service is not on this device, so setup ends with 1, "service unavailable". */
    @Override
    public void startConnection(InstallReferrerStateListener listener) {
        // Never binds here; the library binds to the store's referrer service and reports 0 once
        // connected.
        listener.onInstallReferrerSetupFinished(1);
    }

    @Override
    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("The referrer service is not connected.");
    }
}
