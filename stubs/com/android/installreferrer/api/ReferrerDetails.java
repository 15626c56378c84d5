// Stand-in for Play Install Referrer's ReferrerDetails (com.android.installreferrer.api.ReferrerDetails).
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    public final Bundle a;

    public ReferrerDetails(Bundle bundle) {
        a = bundle;
    }
}
