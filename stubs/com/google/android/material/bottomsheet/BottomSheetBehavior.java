// Stand-in for Material BottomSheetBehavior: the collapsed (peek) height of a bottom sheet.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.WeakHashMap;

/** A sheet taller than its peek height is moved down so that only the peek height shows. */
public class BottomSheetBehavior {

    static final WeakHashMap<View, BottomSheetBehavior> behaviors = new WeakHashMap<>();

    final View sheet;
    int peekHeight = -1;

    BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
        sheet.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> apply());
    }

    /** The behavior of the sheet view. */
    public static BottomSheetBehavior from(View sheet) {
        BottomSheetBehavior behavior = behaviors.get(sheet);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(sheet);
            behaviors.put(sheet, behavior);
        }
        return behavior;
    }

    /** setPeekHeight */
    public void c(int peekHeight) {
        this.peekHeight = peekHeight;
        apply();
    }

    void apply() {
        int height = sheet.getHeight();
        sheet.setTranslationY(peekHeight >= 0 && height > peekHeight ? height - peekHeight : 0);
    }
}
