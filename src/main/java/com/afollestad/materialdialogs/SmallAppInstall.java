/*
 * Builds a promo overlay from a layout and places it on top of an activity's content view.
 * `create` inflates the view and stores the activity. `bindApp` attaches a PromoItem, picks a
 * random icon, wires the icon and close clicks, and starts one of two animations. `show` adds the
 * view to the content root, and `dismiss` takes it back off. Both click paths record a time for
 * the item's package and call `PromoManager.fetchPromos`, so `onFinishInflate` must have found the
 * child views before `bindApp` runs.
 */
package com.afollestad.materialdialogs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.util.CommonUtils;

import app.ads.promo.PromoManager;
import app.promo.core.anim.Rotate3dAnimation;
import app.ads.promo.PromoItem;
import app.promo.core.util.PromoUtils;

public class SmallAppInstall extends FrameLayout {
	public static SmallAppInstall create(Activity activity) {
		// The layout's root must be this class or the cast throws; with a null parent the view
		// gets its layout params only when `show` adds it.
		SmallAppInstall install = (SmallAppInstall) LayoutInflater.from(activity).inflate(
				app.promo.core.R.layout.fragment_flat_app_download_app_install, null);
		install.activity = activity;
		return install;
	}

	public Activity activity;

	public PromoItem appInfo;

	public SmallAppInstall(Context context) {
		super(context);
	}

	public SmallAppInstall(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmallAppInstall(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Removes the view from the content root only while it is attached and an activity is still
	 * held, then hides it; any throwable is printed and swallowed.
	 */
	public void dismiss() {
		try {
			if (activity != null) {

				if (this.getParent() != null) {
					ViewGroup content = activity.findViewById(
							android.R.id.content);
					content.removeView(this);

				}
			}
			this.setVisibility(View.GONE);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void show() {
		try {
			// With no activity nothing is added, but promos are still fetched below.
			if (activity != null) {
				ViewGroup content = activity.findViewById(
						android.R.id.content);
				// replace any view previously shown under the same id
				View previous = content.findViewById(app.promo.core.R.id.promo_overlay);
				if (previous != null) {
					content.removeView(previous);
				}
				// Tagging this view with the shared overlay id lets the next `show` find and
				// remove it, so at most one overlay with that id stays in the content root.
				this.setId(app.promo.core.R.id.promo_overlay);

				content.addView(this);

			}
			PromoManager.fetchPromos();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the animations started by `bindApp`; clearing `activity` means a later `dismiss`
		// only hides the view.
		rotateView.clearAnimation();
		activity = null;
		starImage.clearAnimation();

	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// `bindApp` dereferences these three children, so it can run only after inflation has
		// finished.
		starImage = this
				.findViewById(app.promo.core.R.id.fragment_flat_app_download_app_install_star);
		closeButton = this.findViewById(
				app.promo.core.R.id.fragment_flat_app_download_app_install_close);
		rotateView = this
				.findViewById(app.promo.core.R.id.fragment_flat_app_download_app_install_rotate_view);

	}

	public SmallAppInstall bindApp(final PromoItem info) {
		appInfo = info;
		// `nextInt(4)` returns 0 to 3, so `iconResIds` needs at least four entries.
		starImage.setImageResource(
				PromoUtils.iconResIds[PromoUtils.random.nextInt(4)]);
		starImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is told about the item before the overlay is dismissed and new
				// promos are fetched.
				CommonUtils.saveTime(info.packageName, CommonUtils.currentTime());
				PromoManager.listener.onPromo(info);

				CommonUtils.markClicked(info.packageName);
				dismiss();
				PromoManager.fetchPromos();
			}
		});
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				CommonUtils.saveTime(info.packageName, CommonUtils.currentTime());
				PromoManager.fetchPromos();
			}
		});
		// 执行一个动画
		if (Math.random() >= 0.5) {
			// The pivot is half of 70 dp, for example 105 px at density 3. Three repeats give four
			// 2000 ms runs, 8 s in all, and fill-after keeps the last frame.
			Animation anim = new Rotate3dAnimation(0, 180, app.ads2.CommonUtils.dipToPx(PromoManager.appContext, 70) / 2.0f,
					app.ads2.CommonUtils.dipToPx(PromoManager.appContext, 70) / 2.0f, 0.0f, true);
			anim.setDuration(2000);
			anim.setFillAfter(true);
			anim.setRepeatCount(3);
			anim.setInterpolator(new LinearInterpolator());
			starImage.startAnimation(anim);
		} else {
			Animation swingAnim = new RotateAnimation(0.0F, 20.0F, Animation.RELATIVE_TO_SELF,
					0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			// The cycle interpolator maps progress to a sine with 7 cycles, so the view swings
			// between −20° and +20° about its centre, about 571 ms per swing over 4000 ms.
			swingAnim.setInterpolator(new CycleInterpolator(7f));
			swingAnim.setDuration(4000);
			rotateView.startAnimation(swingAnim);
		}

		return this;
	}

	public ImageView starImage;
	public ImageView closeButton;
	public View rotateView;
}
