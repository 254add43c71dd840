// Stand-in for com.larswerkman.holocolorpicker.ColorPicker: a hue ring around a centre showing the chosen colour p;
// touching the ring picks the hue, the linked SVBar (B) its saturation and value; each change goes to the listener.
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public int p = Color.RED;
    public int oldCenterColor = Color.RED;
    public boolean showOldCenterColor = true;
    public SVBar B;
    public OnColorChangedListener listener;
    public float hue;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[] {(i * 30) % 360, 1, 1});
        }
        ring.setShader(new SweepGradient(0, 0, hues, null));
        ring.setStyle(Paint.Style.STROKE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setShowOldCenterColor(boolean show) {
        showOldCenterColor = show;
        invalidate();
    }

    public int getColor() {
        return p;
    }

    /** Shows the colour (and its hue on the ring), hands it to the bar and reports it. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        // Unlike the library's ColorPicker, which keeps its old centre colour until
        // setOldCenterColor is called, this stub replaces the old centre colour with each colour
        // given to setColor.
        oldCenterColor = color;
        if (B != null) {
            B.setColor(color);
        }
        changeColor(color);
    }

    /** A colour chosen on the ring or the bar. */
    public void changeColor(int color) {
        p = color;
        invalidate();
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (250 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float stroke = r * 0.15f;
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        ring.setStrokeWidth(stroke);
        canvas.drawCircle(0, 0, r - stroke, ring);
        fill.setColor(p);
        if (showOldCenterColor) {
            canvas.drawArc(-r * 0.5f, -r * 0.5f, r * 0.5f, r * 0.5f, 90, 180, true, fill);
            fill.setColor(oldCenterColor);
            canvas.drawArc(-r * 0.5f, -r * 0.5f, r * 0.5f, r * 0.5f, 270, 180, true, fill);
        } else {
            canvas.drawCircle(0, 0, r * 0.5f, fill);
        }
        double angle = Math.toRadians(hue);
        fill.setColor(Color.WHITE);
        canvas.drawCircle((float) ((r - stroke) * Math.cos(angle)), (float) ((r - stroke) * Math.sin(angle)), stroke * 0.6f, fill);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && Math.hypot(dx, dy) < radius() * 0.6f) {
            return false;
        }
        hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        if (B != null) {
            B.setHue(hue);
            changeColor(B.colorAtPosition());
        } else {
            changeColor(Color.HSVToColor(new float[] {hue, 1, 1}));
        }
        return true;
    }
}
