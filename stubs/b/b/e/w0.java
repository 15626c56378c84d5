// Stand-in for androidx TintTypedArray (obfuscated b.b.e.w0); only dead code names it.
package b.b.e;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class w0 {

    /** The wrapped attributes. */
    public TypedArray b_4;

    /** getColorStateList */
    public ColorStateList a(int index) {
        return null;
    }
}
