// Stand-in for the circleprogress library's ArcProgress: an arc gauge of progress against max, with the value in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
	private static final float START = 135, SWEEP = 270;
	private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF box = new RectF();
	private int max = 100, progress;

	/**
	 * This stub reads none of its own XML attributes, so colours, sizes, max and progress set in a
	 * layout are ignored, unlike the library, which reads its arc_ attributes there.
	 */
	public ArcProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		arc.setStyle(Paint.Style.STROKE);
		arc.setStrokeCap(Paint.Cap.ROUND);
		text.setTextAlign(Paint.Align.CENTER);
		text.setColor(Color.WHITE);
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		if (max > 0) {
			this.max = max;
			setProgress(progress);
		}
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		if (size <= 0)
			return;
		float stroke = size / 12, cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f, r = (size - stroke) / 2;
		box.set(cx - r, cy - r, cx + r, cy + r);
		arc.setStrokeWidth(stroke);
		arc.setColor(Color.rgb(0x50, 0x50, 0x50));
		canvas.drawArc(box, START, SWEEP, false, arc);
		arc.setColor(Color.rgb(0x2E, 0xC4, 0x6A));
		if (progress > 0)
			canvas.drawArc(box, START, SWEEP * progress / max, false, arc);
		text.setTextSize(size / 4);
		canvas.drawText(String.valueOf(progress), cx, cy - (text.descent() + text.ascent()) / 2, text);
	}
}
