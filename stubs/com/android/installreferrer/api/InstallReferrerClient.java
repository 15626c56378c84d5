// Stand-in for Play Install Referrer's InstallReferrerClient (com.android.installreferrer.api.InstallReferrerClient).
package com.android.installreferrer.api;

public abstract class InstallReferrerClient {

    /** startConnection: the listener hears how setting up the referrer service went. */
    public abstract void a(InstallReferrerStateListener listener);

    /** getInstallReferrer: only answers over a connected service. */
    public abstract ReferrerDetails a();
}
