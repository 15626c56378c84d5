// Stand-in for Play Install Referrer's InstallReferrerClientImpl (obfuscated c.b.a.a.a_2): the referrer service is unavailable.
package c.b.a.a;

import android.content.Context;
import android.content.ServiceConnection;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class a_2 extends InstallReferrerClient {

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed; it stays disconnected. */
    public int a;
    public final Context b_4;
    /** The bound referrer service; never bound here. */
    public Object c_4;
    /** The connection to the referrer service; never bound here. */
    public ServiceConnection d;

    public a_2(Context context) {
        b_4 = context.getApplicationContext();
    }

    /** The store's referrer service is not on this device, so setup ends with 1, "service unavailable". */
    @Override
    public void a(InstallReferrerStateListener listener) {
        listener.a(1);
    }

    @Override
    public ReferrerDetails a() {
        throw new IllegalStateException("The referrer service is not connected.");
    }
}
