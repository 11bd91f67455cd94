package com.bririvel.ui.Meter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dial gauge for the meter's power (W) and the smart plug's current (A). The dial spans 270
 * degrees from 0 to a full scale that starts at 10 and steps up through 1, 2, 5 x 10^n whenever a
 * value goes past it, so both kinds of reading fit without a range set in the layout.
 */
public class DashboardView extends View {

	private float realTimeValue = 0;
	private float shownValue = 0;
	private float maxValue = 10;
	private ValueAnimator animator;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private static final float START_ANGLE = 135, SWEEP_ANGLE = 270;

	public DashboardView(Context context) {
		this(context, null);
	}

	public DashboardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Moves the needle to value, over duration ms when animate is set. Negative values show as 0.
	 */
	public void setRealTimeValue(float value, boolean animate, long duration) {
		realTimeValue = Math.max(0, value);
		// Loops because one value can skip several scales, e.g. max 10 and value 120 step through
		// 20, 50, 100 to 200. The scale only ever grows.
		while (realTimeValue > maxValue)
			maxValue = nextScale(maxValue);
		// Only one animator may write shownValue. Without the cancel, an old animation would keep
		// pulling the needle back.
		if (animator != null)
			animator.cancel();
		if (!animate || duration <= 0) {
			shownValue = realTimeValue;
			invalidate();
			return;
		}
		// Starts from the needle's current position, so a cut-off animation carries on from where
		// it stopped.
		animator = ValueAnimator.ofFloat(shownValue, realTimeValue);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				shownValue = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	/** 10 -> 20 -> 50 -> 100 -> 200 ... */
	private static float nextScale(float scale) {
		float decade = (float) Math.pow(10, Math.floor(Math.log10(scale)));
		// Rounding absorbs float error in the division. Example: scale 50 gives decade 10 and step
		// 5, so the next scale is 100. Scale 200 gives decade 100 and step 2, so the next scale is
		// 500.
		float step = Math.round(scale / decade);
		return (step < 2 ? 2 : step < 5 ? 5 : 10) * decade;
	}

	private static String format(float v) {
		// Whole numbers print without ".0"; others are rounded to two places, e.g. 0.333 shows as
		// "0.33".
		return v == (long) v ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100f);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the update listener from invalidating a view that is no longer attached.
		if (animator != null)
			animator.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		float r = Math.min(w, h) / 2f * 0.9f;
		// Skipped until the view has a size. The 0.9 factor leaves a margin round the ring.
		if (r <= 0)
			return;
		float cx = w / 2f, cy = h / 2f, ring = r / 10f;
		// Capped at 1 so the arc and needle never run past the end of the dial.
		float ratio = Math.min(1, shownValue / maxValue);

		// dial ring, then the part up to the value
		oval.set(cx - r + ring / 2, cy - r + ring / 2, cx + r - ring / 2, cy + r - ring / 2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ring);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
		// Turns red from 80% of full scale.
		paint.setColor(ratio < 0.8f ? Color.rgb(0x33, 0xB5, 0xE5) : Color.rgb(0xE5, 0x39, 0x35));
		canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * ratio, false, paint);

		// ticks with labels every second tick
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(r / 9f);
		for (int i = 0; i <= 10; i++) {
			// Canvas angles run clockwise from +x. The dial starts at 135 degrees (lower left) and
			// ends at 45 degrees (lower right), which leaves the bottom open for the value text.
			double a = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / 10f);
			float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
			float outer = r - ring, inner = outer - (i % 2 == 0 ? ring : ring / 2);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			canvas.drawLine(cx + outer * cos, cy + outer * sin, cx + inner * cos, cy + inner * sin, paint);
			if (i % 2 == 0) {
				// Labels sit inside the ticks. Adding textSize/3 to the baseline roughly centres
				// the text on its point.
				float lr = inner - paint.getTextSize() * 1.6f;
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(format(maxValue * i / 10f), cx + lr * cos, cy + lr * sin + paint.getTextSize() / 3, paint);
			}
		}

		// needle and hub
		double a = Math.toRadians(START_ANGLE + SWEEP_ANGLE * ratio);
		float len = r - ring * 2.5f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ring / 3);
		paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
		canvas.drawLine(cx, cy, cx + len * (float) Math.cos(a), cy + len * (float) Math.sin(a), paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(cx, cy, ring / 1.5f, paint);

		// the value in the open bottom of the dial
		paint.setTextSize(r / 5f);
		// Uses realTimeValue rather than shownValue, so the number shows the new reading at once
		// while the needle is still moving.
		canvas.drawText(format(realTimeValue), cx, cy + r * 0.85f, paint);
	}
}
