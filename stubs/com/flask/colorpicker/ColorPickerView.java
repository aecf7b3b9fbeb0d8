// Stand-in for the QuadFlask colorpicker's com.flask.colorpicker.ColorPickerView: a hue/saturation
// wheel (hue by angle, saturation by distance from the centre) that picks a colour by touch.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    private final List<OnColorChangedListener> changedListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> selectedListeners = new ArrayList<>();
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int selectedColor = Color.WHITE;
    private int density = 0;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Rings of saturation a touch snaps to (0 = no snapping). */
    public void setDensity(int density) {
        this.density = density;
    }

    /** Sets the colour shown; only a touch tells the listeners (the flag only refreshed a text field). */
    public void setColor(int color, boolean updateText) {
        selectedColor = color;
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (240 * getResources().getDisplayMetrics().density);
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? def : MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? def : MeasureSpec.getSize(heightMeasureSpec);
        int side = Math.min(w, h);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? w : side,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : side);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - markPaint.getStrokeWidth() * 3;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float r = Math.max(radius(), 1f);
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        Shader sweep = new SweepGradient(w / 2f, h / 2f, hues, null);
        Shader white = new RadialGradient(w / 2f, h / 2f, r, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        canvas.drawCircle(cx, cy, r, wheelPaint);
        // Brightness is not on the wheel: a darker colour is shown by dimming the wheel.
        dimPaint.setColor(Color.argb((int) ((1f - hsv[2]) * 255), 0, 0, 0));
        canvas.drawCircle(cx, cy, r, dimPaint);
        double a = Math.toRadians(hsv[0]);
        float mx = cx + (float) (Math.cos(a) * hsv[1] * r), my = cy + (float) (Math.sin(a) * hsv[1] * r);
        markPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(mx, my, markPaint.getStrokeWidth() * 3, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float sat = Math.min(1f, (float) Math.hypot(dx, dy) / Math.max(radius(), 1f));
        if (density > 1) sat = Math.round(sat * (density - 1)) / (float) (density - 1);
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = sat;
        // A touch always resets brightness to full and yields an opaque colour in this stub,
        // unlike the library, which keeps the lightness and alpha taken from the initial colour.
        hsv[2] = 1f;
        selectedColor = Color.HSVToColor(hsv);
        invalidate();
        notifyChanged();
        if (action == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener l : new ArrayList<>(selectedListeners)) l.onColorSelected(selectedColor);
        }
        return true;
    }

    private void notifyChanged() {
        // Copied: listeners may add more listeners while being told (the palette adapters do).
        for (OnColorChangedListener l : new ArrayList<>(changedListeners)) l.onColorChanged(selectedColor);
    }
}
