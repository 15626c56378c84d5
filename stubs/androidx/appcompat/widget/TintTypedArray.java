// Stand-in for androidx TintTypedArray; only dead code names it.
package androidx.appcompat.widget;

import android.content.res.ColorStateList;

public class TintTypedArray {

    /**
     * Fixed answers; no TypedArray lies behind them.
     */
    public boolean hasValue(int index) {
        return false;
    }

    public int getResourceId(int index, int defValue) {
        return 0;
    }

    public ColorStateList getColorStateList(int index) {
        return null;
    }
}
