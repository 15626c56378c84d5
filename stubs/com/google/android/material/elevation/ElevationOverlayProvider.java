// Stand-in for Material's ElevationOverlayProvider; only dead code names it.
package com.google.android.material.elevation;

public class ElevationOverlayProvider {
    public boolean elevationOverlayEnabled;
}
