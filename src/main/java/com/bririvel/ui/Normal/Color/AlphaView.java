/*
 * Picks a color from a drawable bitmap at the slider position and writes it into a shared
 * ObservableColor, passing itself as the source. It also observes that color, rebuilding its
 * bitmap and redrawing on each change.
 */
package com.bririvel.ui.Normal.Color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;

import com.bririvel.R;

public class AlphaView extends SliderViewBase implements ObservableColor.Observer {

    /**
     * Placeholder until observeColor replaces it with the shared instance.
     */
    private ObservableColor observableColor = new ObservableColor(0);
    Bitmap bmp;
    Context context;

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public AlphaView(Context context) {
        this(context, null);
        this.context = context;
    }


    public void observeColor(ObservableColor observableColor) {
        this.observableColor = observableColor;
        observableColor.addObserver(this);

    }

    @Override
    public void updateColor(ObservableColor observableColor) {
        updateBitmap();
        invalidate();
    }

    @Override
    protected void notifyListener(float currentPos) {
        // Vertical sliders sample the horizontal centre with position 1 at the top; horizontal
        // sliders sample the vertical middle.
        notifyListener(isVertical() ? getWidth() / 2f : currentPos * getWidth(), isVertical() ? (1 - currentPos) * getHeight() : getHeight() / 2f);
    }
    public void notifyListener(float x,float y) {
        observableColor.updateColor(getColor(x,y), this);
    }

    @Override
    protected int getPointerColor(float currentPos) {
        float solidColorLightness = observableColor.getLightness();
        // Blends from 1 at position 0 toward the color's lightness at 1, e.g. lightness 0.2 at 0.5
        // gives 0.6, so black.
        float lightness = 1 + (solidColorLightness - 1) * currentPos;
        return lightness > 0.5f ? Color.BLACK : Color.WHITE;
    }

    @Override
    protected Bitmap makeBitmap(int width, int height) {
        // Width and height are ignored; getColor scales into the resource's own size.
        bmp= BitmapFactory.decodeResource(context.getResources(),R.drawable.temperature_a);
        return  bmp;
    }


    // Maps view coordinates onto the bitmap and returns the pixel color there.
    private int getColor(float x, float y) {
        // For example, x 150 in a 300-wide view over a 100-wide bitmap gives column 50.
        int xBm=(int)(x* (((double)bmp.getWidth())/((double)getWidth())));
        int yBm=(int)(y* (((double)bmp.getHeight())/((double)getHeight())));
        if(xBm>bmp.getWidth()) xBm=bmp.getWidth()-1;
        if(yBm> bmp.getHeight()) yBm=bmp.getHeight()-1;
        if (xBm< 0) xBm = 0;
        if (yBm< 0) yBm = 0;
        int Color;
        try{
            Color=bmp.getPixel(xBm,yBm);

        } catch(Exception e){
            Color=bmp.getPixel(bmp.getWidth()-1,bmp.getHeight()-1);

        }
        return Color;
    }
}
