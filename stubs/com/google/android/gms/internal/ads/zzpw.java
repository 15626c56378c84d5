// Stand-in for Google Mobile Ads' internal native ad image (com.google.android.gms.internal.ads.zzpw); only dead code names it.
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzpw {
    Uri getUri() throws RemoteException;

    IObjectWrapper zzjy() throws RemoteException;
}
