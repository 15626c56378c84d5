// Stand-in for Google Play services' @VisibleForTesting (com.google.android.gms.common.util.VisibleForTesting).
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
