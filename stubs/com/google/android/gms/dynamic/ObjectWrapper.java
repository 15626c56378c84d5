// Stand-in for Google Play services' ObjectWrapper (com.google.android.gms.dynamic.ObjectWrapper); only dead code names it.
package com.google.android.gms.dynamic;

public class ObjectWrapper implements IObjectWrapper {

    public static Object unwrap(IObjectWrapper wrapper) {
        // Always null here; Play services returns the wrapped object.
        return null;
    }
}
