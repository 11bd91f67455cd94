/*
 * Shows the starting colour beside the live shared colour and redraws whenever the shared colour
 * changes.
 */
package com.bririvel.ui.Normal.Color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two swatches side by side: the colour the picker opened with (left) and the current one (right).
 */
public class SwatchView extends View implements ObservableColor.Observer {

    private ObservableColor observableColor = new ObservableColor(0);
    /**
     * Set by setOldColor; until then 0, which draws as opaque black.
     */
    private int oldColor = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwatchView(Context context) {
        this(context, null);
    }

    public void observeColor(ObservableColor observableColor) {
        this.observableColor = observableColor;
        observableColor.addObserver(this);
    }

    public void setOldColor(int color) {
        oldColor = color;
        invalidate();
    }

    @Override
    public void updateColor(ObservableColor observableColor) {
        // The new colour is read from the stored ObservableColor at draw time, so only a redraw is
        // needed.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() / 2f;
        // OR-ing in 0xFF000000 forces full alpha, so a colour stored with any alpha still shows
        // opaque.
        paint.setColor(oldColor | 0xFF000000);
        canvas.drawRect(0, 0, half, getHeight(), paint);
        paint.setColor(observableColor.getColor() | 0xFF000000);
        canvas.drawRect(half, 0, getWidth(), getHeight(), paint);
    }
}
