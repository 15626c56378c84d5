/*
 * Draws five round dots around a centre while a star animation plays on a given image.
 * `playAnimation` builds one AnimatorSet whose value animators write `radius` and `alpha`, and
 * `onDraw` reads those fields while `animating` is set. `onSizeChanged` supplies `diameter`, which
 * sets the dots' centre. The runnable passed in runs after the final fade-out ends.
 */
package com.afollestad.materialdialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.StringDecryptor;

public class StarPointViewGroup extends FrameLayout {

	public Paint paint;
	public int width;
	public int height;
	public int diameter;
	/**
	 * Distance in pixels from the centre to each dot, driven by the size animator.
	 */
	public int radius = 0;
	/**
	 * Dot angles in degrees, converted to radians only in `initPaint`, so changing them later has
	 * no effect until it runs again.
	 */
	public int pointDegrees1 = 25;
	public int pointDegrees2 = 90;
	public int pointDegrees3 = 155;
	public int pointDegrees4 = 230;
	public int pointDegrees5 = 310;
	public float pointRadians1;
	public float pointRadians2;
	public float pointRadians3;
	public float pointRadians4;
	public float pointRadians5;
	public boolean animating = false;
	public AnimatorSet animatorSet;
	/**
	 * Current dot opacity (0–255), written by the alpha animators and applied to the paint in
	 * `onDraw`.
	 */
	public int alpha = 0;
	/**
	 * Both in milliseconds; they set each step's length and the start offsets in `playAnimation`.
	 */
	public long stepDuration = 150;
	public long delay = 100;

	public final void initPaint() {
		// Without this a FrameLayout skips `onDraw`, and no dots would appear.
		this.setWillNotDraw(false);
		paint = new Paint();
		paint.setAntiAlias(true);
		float density = getContext().getResources().getDisplayMetrics().density;
		// 5 dp rounded to pixels, e.g. density 2 gives 10.5, cast to 10 px; the round cap turns
		// each point into a disc that wide.
		int lineWidth = (int) (5 * density + 0.5f);
		paint.setStrokeWidth(lineWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(Color.parseColor(StringDecryptor.decrypt("")));
		paint.setAlpha(alpha);

		// For example, 90° becomes π/2 ≈ 1.5708.
		pointRadians1 = (float) ((pointDegrees1 * Math.PI) / 180);
		pointRadians2 = (float) ((pointDegrees2 * Math.PI) / 180);
		pointRadians3 = (float) ((pointDegrees3 * Math.PI) / 180);
		pointRadians4 = (float) ((pointDegrees4 * Math.PI) / 180);
		pointRadians5 = (float) ((pointDegrees5 * Math.PI) / 180);
	}

	public StarPointViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public StarPointViewGroup(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * All six animators start together, but their delays stagger them: the object animators run
	 * from 0 to 100 ms. Size and fade-in run from 100 to 250 ms, and fade-out runs from 250 to 300
	 * ms.
	 */
	public void playAnimation(final ImageView image, final Runnable runnable) {

		ObjectAnimator growAnim = ObjectAnimator.ofFloat(image, StringDecryptor.decrypt(""),
				new float[] { 0f, 1f });
		growAnim.setDuration(delay);

		ObjectAnimator shrinkAnim = ObjectAnimator.ofFloat(image, StringDecryptor.decrypt(""),
				new float[] { 1.3f, 1f });
		shrinkAnim.setDuration(delay);

		ObjectAnimator iconShrinkAnim = ObjectAnimator.ofFloat(image, StringDecryptor.decrypt(""),
				new float[] { 1.3f, 1f });
		iconShrinkAnim.setDuration(delay);
		iconShrinkAnim.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// The star drawable is swapped in as soon as the icon step starts.
				image.setImageDrawable(getResources().getDrawable(com.afollestad.R.drawable.ic_rating_star));

			}

		});

		// select animation
		ValueAnimator sizeAnim = ValueAnimator.ofInt(12, 17);
		sizeAnim.setDuration(stepDuration);

		sizeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (Integer) valueAnimator.getAnimatedValue();
				float density = getContext().getResources()
						.getDisplayMetrics().density;
				radius = (int) (value * density + 0.5f);
				invalidate();
			}
		});
		sizeAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				animating = true;
			}
		});
		sizeAnim.setStartDelay(delay);

		// alpha animations
		ValueAnimator alphaAnimUp = ValueAnimator.ofInt(0, 255);
		alphaAnimUp.setDuration(stepDuration);

		alphaAnimUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (Integer) valueAnimator.getAnimatedValue();
				alpha = value;
				invalidate();
			}
		});
		alphaAnimUp.setStartDelay(delay);

		ValueAnimator alphaAnimDown = ValueAnimator.ofInt(255, 0);
		alphaAnimDown.setDuration(50);
		alphaAnimDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (Integer) valueAnimator.getAnimatedValue();
				alpha = value;
				invalidate();
			}
		});
		alphaAnimDown.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Dots stop being drawn before the caller's runnable runs.
				animating = false;
				if (runnable != null) {
					runnable.run();
				}
			}

		});
		// 150 + 100 = 250 ms, so the fade-out begins as the fade-in ends.
		alphaAnimDown.setStartDelay(stepDuration + delay);

		// animatorSet
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(shrinkAnim, iconShrinkAnim, sizeAnim, alphaAnimUp,
				alphaAnimDown, growAnim);
		animatorSet.start();
	}

	/**
	 * Cancels only a running set, but always clears `animating` so `onDraw` stops drawing dots.
	 */
	public void cancelAnimation() {
		if (animatorSet != null && animatorSet.isRunning()) {
			animatorSet.cancel();
			animatorSet = null;
		}
		animating = false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);

		if (animating) {
			canvas.save();
			paint.setAlpha(alpha);
			// The origin moves to (diameter/2, diameter/2); a 200×200 view gives (100, 100), its
			// centre.
			canvas.translate(diameter / 2, diameter / 2);
			// With radius 34 and 25°, the dot lands at (30, 14) after the int casts; canvas y
			// grows downward, so positive sines place dots below the centre.
			canvas.drawPoint((int) (radius * 1.0f * Math.cos(pointRadians1)),
					(int) (radius * 1.0f * Math.sin(pointRadians1)), paint);
			canvas.drawPoint((int) (radius * 1.0f * Math.cos(pointRadians2)),
					(int) (radius * 1.0f * Math.sin(pointRadians2)), paint);
			canvas.drawPoint((int) (radius * 1.0f * Math.cos(pointRadians3)),
					(int) (radius * 1.0f * Math.sin(pointRadians3)), paint);
			canvas.drawPoint((int) (radius * 1.0f * Math.cos(pointRadians4)),
					(int) (radius * 1.0f * Math.sin(pointRadians4)), paint);
			canvas.drawPoint((int) (radius * 1.0f * Math.cos(pointRadians5)),
					(int) (radius * 1.0f * Math.sin(pointRadians5)), paint);
			canvas.restore();
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		// Uses the larger side, e.g. 200×120 gives 200.
		diameter = Math.max(width, height);
		Log.v(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + width + StringDecryptor.decrypt("") + height);

	}

}
