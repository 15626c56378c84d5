// Stand-in for Play Install Referrer's InstallReferrerStateListener (com.android.installreferrer.api.InstallReferrerStateListener).
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {

    void onInstallReferrerServiceDisconnected();

    /** 0 = OK, 1 = service unavailable, 2 = feature not supported. */
    void onInstallReferrerSetupFinished(int responseCode);
}
