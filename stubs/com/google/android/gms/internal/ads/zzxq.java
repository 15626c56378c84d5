// Stand-in for a Google Mobile Ads internal mediation adapter (com.google.android.gms.internal.ads.zzxq); only dead code names it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzxq {
    IObjectWrapper getView() throws RemoteException;

    zzxz zzmo() throws RemoteException;

    zzyc zzmp() throws RemoteException;
}
