/*
 * A slider whose bitmap is a gradient from black to the shared colour at full brightness, remade
 * whenever that colour changes.
 */
package com.bririvel.ui.Normal.Color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * Brightness slider: black at position 0 up to the observed colour at full brightness at 1.
 */
public class ValueView extends SliderViewBase implements ObservableColor.Observer {

    private ObservableColor observableColor = new ObservableColor(0);

    public ValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValueView(Context context) {
        this(context, null);
    }

    public void observeColor(ObservableColor observableColor) {
        this.observableColor = observableColor;
        observableColor.addObserver(this);
    }

    @Override
    public void updateColor(ObservableColor observableColor) {
        // The gradient's end follows the shared hue and saturation, so the bitmap is remade before
        // the redraw; updateBitmap skips this while the view has no size.
        updateBitmap();
        invalidate();
    }

    /** ColorPickerView reads the brightness from currentPos; the shared colour keeps its hue. */
    @Override
    protected void notifyListener(float currentPos) {
    }

    @Override
    protected int getPointerColor(float currentPos) {
        // Chooses a bar colour that contrasts with the gradient under it. Yellow has lightness
        // 0.886, so at position 0.6 the product 0.53 gives black, and at 0.5 the product 0.44
        // gives white.
        return observableColor.getLightness() * currentPos > 0.5f ? Color.BLACK : Color.WHITE;
    }

    @Override
    protected Bitmap makeBitmap(int width, int height) {
        float[] hsv = new float[3];
        Color.colorToHSV(observableColor.getColor(), hsv);
        // Brightness is forced to 1 so the far end shows the brightest version, whatever the
        // current brightness.
        hsv[2] = 1;
        int full = Color.HSVToColor(hsv);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Vertical runs from black at the bottom to the top, matching valueForTouchPos, where the
        // bottom is 0.
        paint.setShader(isVertical()
                ? new LinearGradient(0, height, 0, 0, Color.BLACK, full, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, width, 0, Color.BLACK, full, Shader.TileMode.CLAMP));
        new Canvas(bmp).drawRect(0, 0, width, height, paint);
        return bmp;
    }
}
