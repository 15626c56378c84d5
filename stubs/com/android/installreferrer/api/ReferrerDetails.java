// Stand-in for Play Install Referrer's ReferrerDetails (com.android.installreferrer.api.ReferrerDetails); the unavailable service never hands one out.
package com.android.installreferrer.api;

import android.os.Bundle;

/**
 * No getters here, unlike the library.
 */
public class ReferrerDetails {
    public Bundle originalBundle;
}
