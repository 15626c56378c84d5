// Stand-in for Material BottomSheetDialog: a full-window Dialog whose content sits in a sheet at the bottom.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * The content goes into a FrameLayout with the id design_bottom_sheet at the bottom of the window;
 * a tap above the sheet cancels the dialog.
 */
public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResId) {
        View view = getLayoutInflater().inflate(layoutResId, null, false);
        FrameLayout outside = new FrameLayout(getContext());
        // Every outside tap cancels here, ignoring setCanceledOnTouchOutside, and the sheet cannot
        // be dragged down to dismiss as Material's can.
        outside.setOnClickListener(v -> cancel());
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(com.cynenor.gomp3download.R.id.design_bottom_sheet);
        sheet.setClickable(true);
        sheet.addView(view);
        outside.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        super.setContentView(outside);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
