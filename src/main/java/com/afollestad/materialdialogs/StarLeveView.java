/*
 * Draws a row of five 18 dp star images, lighting the first `rating` of them and dimming the rest.
 */
package com.afollestad.materialdialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads2.CommonUtils;

public class StarLeveView extends LinearLayout {

	public StarLeveView(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	public StarLeveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public StarLeveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRating(int rating) {
		// Clears the old stars so repeated calls don't add more than five.
		removeAllViews();
		// A zero rating shows all five lit; a negative one lights none and anything above five
		// lights all.
		if (rating == 0) {
			rating = 5;
		}
		for (int i = 0; i < 5; i++) {
			ImageView imageView = new ImageView(getContext());
			// 2 dp padding on each side sits inside the 18 dp square.
			imageView.setPadding(CommonUtils.dipToPx(getContext(), 2.0F), 0,
					CommonUtils.dipToPx(getContext(), 2.0F), 0);
			LayoutParams layoutParams = new LayoutParams(
					CommonUtils.dipToPx(getContext(), 18.0F), CommonUtils.dipToPx(getContext(), 18.0F));
			imageView.setImageResource(i < rating ? app.promo.core.R.drawable.app_detail_rate_lighter
					: app.promo.core.R.drawable.app_detail_rate_darker);
			addView(imageView, layoutParams);
		}
	}
}
