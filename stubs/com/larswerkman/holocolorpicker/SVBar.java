// Stand-in for com.larswerkman.holocolorpicker.SVBar: a bar from white through the picker's hue to black; its
// handle sets the saturation (left half) or value (right half) of the picker's colour.
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SVBar extends View {
    public ColorPicker picker;
    public float hue;
    /** Handle position, 0 (white) to 1 (black); 0.5 is the pure hue. */
    public float position = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVBar(Context context) {
        this(context, null);
    }

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorPicker(ColorPicker picker) {
        this.picker = picker;
    }

    public void setHue(float hue) {
        this.hue = hue;
        invalidate();
    }

    /** Places the handle where the colour's saturation or value puts it. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        position = hsv[2] < 1 ? 0.5f + (1 - hsv[2]) / 2 : hsv[1] / 2;
        invalidate();
    }

    public int colorAtPosition() {
        if (position <= 0.5f) {
            return Color.HSVToColor(new float[] {hue, position * 2, 1});
        }
        return Color.HSVToColor(new float[] {hue, 1, (1 - position) * 2});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (240 * density), widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        int pure = Color.HSVToColor(new float[] {hue, 1, 1});
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, new int[] {Color.WHITE, pure, Color.BLACK}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h * 0.3f, getWidth(), h * 0.7f, paint);
        paint.setShader(null);
        paint.setColor(colorAtPosition());
        canvas.drawCircle(position * getWidth(), h / 2, h * 0.45f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0) {
            return false;
        }
        position = Math.max(0, Math.min(1, event.getX() / getWidth()));
        invalidate();
        if (picker != null) {
            picker.changeColor(colorAtPosition());
        }
        return true;
    }
}
