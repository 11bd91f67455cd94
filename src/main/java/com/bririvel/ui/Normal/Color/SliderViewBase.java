package com.bririvel.ui.Normal.Color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A slider whose background is a bitmap from the subclass, stretched over the view, with a bar
 * at currentPos (0..1, along the longer side). The constructor calls none of the subclass hooks:
 * subclass fields are not set yet while it runs, so the bitmap is made once the size is known.
 */
public abstract class SliderViewBase extends View {

    public float currentPos = 0;
    protected Bitmap bitmap;
    protected boolean locked = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();

    public SliderViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void notifyListener(float currentPos);

    protected abstract int getPointerColor(float currentPos);

    protected abstract Bitmap makeBitmap(int width, int height);

    boolean isVertical() {
        // A square view counts as horizontal.
        return getHeight() > getWidth();
    }

    /** Position 0..1 for a touch in view coordinates: left to right, or bottom to top. */
    float valueForTouchPos(float x, float y) {
        // y is inverted so the bottom is 0. For example, a height of 200 and y = 50 give 0.75.
        float pos = isVertical() ? 1 - y / getHeight() : x / getWidth();
        return Math.max(0, Math.min(1, pos));
    }

    protected void updateBitmap() {
        // Before layout the size is 0, and a bitmap cannot be created with a zero side, so bitmap
        // stays as it was.
        if (getWidth() > 0 && getHeight() > 0)
            bitmap = makeBitmap(getWidth(), getHeight());
    }

    public void setLock() {
        locked = true;
        invalidate();
    }

    public void setUnlock() {
        locked = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // This covers the case where onSizeChanged ran with a zero size or the subclass left no
        // bitmap.
        if (bitmap == null)
            updateBitmap();
        paint.setStyle(Paint.Style.FILL);
        // A locked slider is drawn faded.
        paint.setAlpha(locked ? 80 : 255);
        if (bitmap != null) {
            dst.set(0, 0, w, h);
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
        // currentPos may be set outside 0..1 (e.g. setTemperature), so the bar is kept inside.
        float pos = Math.max(0, Math.min(1, currentPos));
        // The bar is an eighth of the shorter side, at least 4 px. For example, a 40 px wide view
        // gives 5.
        float bar = Math.max(4, Math.min(w, h) / 8f);
        paint.setColor(getPointerColor(pos));
        // setColor also sets the alpha from the colour, so the fade is applied again after it.
        paint.setAlpha(locked ? 80 : 255);
        if (isVertical()) {
            // The bar travels over h - bar so it stays whole at both ends. pos 1 puts it at the
            // top.
            float y = (1 - pos) * (h - bar);
            canvas.drawRect(0, y, w, y + bar, paint);
        } else {
            float x = pos * (w - bar);
            canvas.drawRect(x, 0, x + bar, h, paint);
        }
    }
}
