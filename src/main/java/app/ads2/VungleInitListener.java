package app.ads2;

import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

/**
 * Every callback body is empty: whether Vungle starts or not, ads are loaded later through
 * VungleAdHelper, which checks Vungle.isInitialized() itself.
 */
public class VungleInitListener implements InitCallback {

    public void onSuccess() {
    }

    public void onError(VungleException exception) {
    }
}
