// Stand-in for Google Play services' IObjectWrapper (com.google.android.gms.dynamic.IObjectWrapper).
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
