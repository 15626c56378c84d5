// Stand-in for Material BottomSheetBehavior: the collapsed (peek) height of a bottom sheet.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {

    final View sheet;

    BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    /** The behavior of the sheet view (the app asks once per sheet). */
    public static BottomSheetBehavior from(View sheet) {
        // Makes a new behavior on each call, unlike Material, which returns the one attached to
        // the view's layout params.
        return new BottomSheetBehavior(sheet);
    }

    /** After each layout a sheet taller than the peek height is moved down so that only the peek height shows. */
    public void setPeekHeight(int peekHeight) {
        sheet.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> v.setTranslationY(Math.max(0, v.getHeight() - peekHeight)));
    }
}
