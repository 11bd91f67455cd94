/*
 * Draws a hue and saturation wheel and keeps a pointer on it in step with a shared
 * ObservableColor. Code outside this file places pointer, for example through clamp, and then
 * calls update. update turns the pointer's angle and distance into a full-brightness colour and
 * hands it to the shared colour. When another view changes that colour, updateColor reads hue and
 * saturation back and moves the pointer. The wheel's shaders and the pointer position both depend
 * on the view size, so onSizeChanged rebuilds them.
 */
package com.bririvel.ui.Normal.Color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colour wheel: the angle is the hue (clockwise from the right, as the sweep is drawn) and the
 * distance from the centre is the saturation; brightness stays full. pointer is in view
 * coordinates.
 */
public class HueSatView extends View implements ObservableColor.Observer {

    /**
     * Until observeColor replaces it, changes go to this private colour, which no other view
     * observes.
     */
    private ObservableColor observableColor = new ObservableColor(0);
    PointF pointer = new PointF();
    /**
     * Used by update, placePointer and updateColor; updateColor copies in the shared colour's
     * brightness, which the wheel ignores.
     */
    private final float[] hsv = {0, 0, 1};
    private boolean locked = false;
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint satPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HueSatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HueSatView(Context context) {
        this(context, null);
    }

    public void observeColor(ObservableColor observableColor) {
        this.observableColor = observableColor;
        observableColor.addObserver(this);
    }

    /**
     * Half the shorter side less an 8-pixel margin, and at least 1: a 200 by 300 view gives 92.
     * The floor of 1 keeps the division in update finite and means d is above zero whenever clamp
     * divides by it.
     */
    private float radius() {
        return Math.max(1, Math.min(getWidth(), getHeight()) / 2f - 8);
    }

    /**
     * Puts (x, y) into p when it lies on the wheel. Outside it, returns false and leaves p alone
     * if rejectOutside, otherwise puts the nearest rim point into p.
     */
    boolean clamp(PointF p, float x, float y, boolean rejectOutside) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        float dx = x - cx, dy = y - cy;
        float d = (float) Math.hypot(dx, dy);
        // Outside the rim the offset is scaled to length r: in a 200 by 200 view (r 92), a touch
        // at (200, 100) has d 100 and ends at (192, 100).
        if (d > r) {
            if (rejectOutside)
                return false;
            dx = dx * r / d;
            dy = dy * r / d;
        }
        p.set(cx + dx, cy + dy);
        return true;
    }

    /** Takes hue and saturation from pointer and passes the colour on to the other views. */
    void update() {
        float dx = pointer.x - getWidth() / 2f, dy = pointer.y - getHeight() / 2f;
        // With screen y growing downwards, atan2 gives clockwise angles in -180..180, matching the
        // sweep; a point straight above the centre gives -90, stored as hue 270.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        hsv[0] = hue < 0 ? hue + 360 : hue;
        // Capped at 1 for a pointer set beyond the rim.
        hsv[1] = Math.min(1, (float) Math.hypot(dx, dy) / radius());
        hsv[2] = 1;
        // Passing this as sender keeps ObservableColor from calling updateColor on this view
        // again.
        observableColor.updateColor(Color.HSVToColor(hsv), this);
        invalidate();
    }

    private void placePointer() {
        double a = Math.toRadians(hsv[0]);
        float d = hsv[1] * radius();
        pointer.set(getWidth() / 2f + d * (float) Math.cos(a), getHeight() / 2f + d * (float) Math.sin(a));
    }

    @Override
    public void updateColor(ObservableColor observableColor) {
        // Does not call update, so nothing is sent back to the shared colour and observers are not
        // told again in a loop.
        Color.colorToHSV(observableColor.getColor(), hsv);
        placePointer();
        invalidate();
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
        float cx = w / 2f, cy = h / 2f;
        // The sweep starts at red on the right and turns clockwise, the way update measures hue.
        huePaint.setShader(new SweepGradient(cx, cy, new int[] {Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        // White at the centre fading to transparent at the rim, so saturation 0 shows at the
        // centre and 1 at the edge.
        satPaint.setShader(new RadialGradient(cx, cy, radius(), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        placePointer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        canvas.drawCircle(cx, cy, r, huePaint);
        canvas.drawCircle(cx, cy, r, satPaint);
        paint.setStyle(Paint.Style.FILL);
        if (locked) {
            // A translucent grey veil over the wheel while locked.
            paint.setColor(0xA0808080);
            canvas.drawCircle(cx, cy, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        // A black ring under a white one keeps the pointer visible on both light and dark parts of
        // the wheel.
        canvas.drawCircle(pointer.x, pointer.y, 10, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(pointer.x, pointer.y, 7, paint);
    }
}
