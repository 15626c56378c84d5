// Stand-in for Vungle's InitCallback (com.vungle.warren.InitCallback).
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);
}
