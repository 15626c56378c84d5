// Stand-in for Material's CutCornerTreatment; only dead code names it.
package com.google.android.material.shape;

public class CutCornerTreatment extends CornerTreatment {
}
