// Stand-in for Material's RoundedCornerTreatment; only dead code names it.
package com.google.android.material.shape;

public class RoundedCornerTreatment extends CornerTreatment {
}
