// Stand-in for MoPub's NativeErrorCode (com.mopub.nativeads.NativeErrorCode).
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
