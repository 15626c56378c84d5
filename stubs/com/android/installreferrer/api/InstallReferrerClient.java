// Stand-in for Play Install Referrer's InstallReferrerClient (com.android.installreferrer.api.InstallReferrerClient).
package com.android.installreferrer.api;

public abstract class InstallReferrerClient {

    /** The listener hears how setting up the referrer service went. */
    public abstract void startConnection(InstallReferrerStateListener listener);

    /** Only answers over a connected service. */
    public abstract ReferrerDetails getInstallReferrer();
}
