// Stand-in for Material's ViewUtils: its OnApplyWindowInsetsListener and RelativePadding; only dead code names them.
package com.google.android.material.internal;

public class ViewUtils {

    public interface OnApplyWindowInsetsListener {
    }

    public static class RelativePadding {

        public RelativePadding(int start, int top, int end, int bottom) {
        }
    }
}
