// Stand-in for Material's CornerTreatment; only dead code names it.
package com.google.android.material.shape;

public class CornerTreatment {
}
