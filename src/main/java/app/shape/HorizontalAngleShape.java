/*
 * Measures the angle between a dragged line and the horizontal through its starting point, and
 * shows it as a whole-degree label beside the line. start records the origin, each update replaces
 * the second point with the current touch and recomputes the label, and finish marks the shape
 * done. draw rebuilds the line from stored points scaled by the given factors, while drawPreview
 * draws only the label in unscaled coordinates. toJson adds type code 6, the label under "d" and
 * the side under "cl", which the JSON constructor reads back.
 */
package app.shape;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import util.FontFileUtil;

public final class HorizontalAngleShape extends BaseShape implements Shape {
    /**
     * Pattern "0" prints no decimals, so 44.6 becomes "45" before the degree sign is appended.
     */
    public final DecimalFormat format = new DecimalFormat("0");
    public String text = "";
    public boolean leftward;
    public float textSize;
    public float textHeight;
    public float textWidth;

    public HorizontalAngleShape(int color) {
        super(color);
        textSize = 15;
        textHeight = 0;
        textWidth = 0;

        float size = (float)Math.round(textSize * 1);

        // The font size is 15 multiplied by the system scaledDensity, so a density of 2 gives 30
        // pixels.
        textSize = size * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void update(float x, float y) {
        // lastX/lastY hold the start point, since update never changes them, so the preview line
        // always runs from the origin to the current touch.
        this.path.reset();
        this.path.moveTo(this.lastX, this.lastY);
        this.path.lineTo(x, y);

        ArrayList angleHorizontalPoints = this.points;

        // points holds at most two entries, the origin and the latest end; once an end exists it
        // is dropped here and replaced below.
        if (angleHorizontalPoints.size() > 1) {
            angleHorizontalPoints.remove(angleHorizontalPoints.size() - 1);
        } else {
            // leftward is set only on the first move: true when the end lies left of the origin. It
            // then stays fixed for the rest of the drag.
            leftward = ((PointF) angleHorizontalPoints.get(0)).x > x;
        }
        angleHorizontalPoints.add(new PointF(x, y));

        double angle;
        if (angleHorizontalPoints.size() < 2) {
            angle = 0.0;
        } else {
            PointF origin = (PointF) angleHorizontalPoints.get(0);
            PointF end = (PointF) angleHorizontalPoints.get(1);
            // horizontal reference on the side the line points to
            PointF horizontal;
            if (leftward) {
                horizontal = new PointF(origin.x - 1.0F, origin.y);
            } else {
                horizontal = new PointF(origin.x + 1.0F, origin.y);
            }
            // Dot product of end−origin with horizontal−origin. It stays non-negative while the
            // end remains on the side chosen by leftward, which keeps the result within 0 to 90
            // degrees. Origin (0,0) and end (10,−10) give dot = 10.
            float dot = (origin.y - end.y) * (origin.y - horizontal.y) + (origin.x - end.x) * (origin.x - horizontal.x);
            // atan2 of the cross-product value and dot gives radians, converted to degrees by the
            // factor 180/π, and Math.abs drops the sign. When both values are equal, for example
            // 10 and 10, the result is 45.
            angle = Math.abs(Math.atan2(FontFileUtil.crossProduct(end, origin, horizontal, origin), dot) * 57.29577951308232);
        }

        text = new StringBuilder().append(format.format(angle)).append("\u00b0").toString();
    }

    @Override
    public void drawPreview(Canvas canvas, Paint paint, Paint textPaint) {
        ArrayList points = this.points;
        if (points.size() > 1 && !text.isEmpty()) {
            PointF pointA = (PointF) points.get(0);
            PointF pointB = (PointF) points.get(1);
            // Label anchor is the midpoint of the line moved 10 right and then 30 down, so A(0,0)
            // and B(100,40) give (60,50).
            PointF mid = new PointF((pointA.x + pointB.x) / 2, (pointA.y + pointB.y) / 2);

            mid = new PointF(mid.x + 10, mid.y);

            Path textR = new Path();

            int color = this.color;
            textPaint.setColor(color);
            textPaint.setTextSize(textSize);

            Paint.FontMetrics fm = textPaint.getFontMetrics();

            this.textHeight = fm.descent - fm.ascent;
            // The width carries 5 extra pixels so the background box extends past the text on the
            // right.
            this.textWidth = textPaint.measureText(this.text) + 5;

            int pad = 5;
            mid = new PointF(mid.x, mid.y + 30);

            textR.moveTo(mid.x, mid.y);
            // The box spans from 5 left of the anchor to textWidth right of it, and vertically
            // between 5 and textHeight below it; the baseline goes textHeight − 5 below so the
            // text sits inside.
            textR.addRoundRect(mid.x - pad, mid.y + this.textHeight, mid.x + textWidth, mid.y + pad, pad, pad, Path.Direction.CW);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(50, 0, 0, 0));
            canvas.drawPath(textR, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            canvas.drawText(this.text, mid.x, mid.y + textHeight - pad, textPaint);
        }
    }

    @Override
    public void start(float x, float y) {
        path = new Path();
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
        PointF p = new PointF(this.lastX, this.lastY);
        points.add(p);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Paint textPaint, float newWidth, float newHeight) {
        ArrayList<PointF> points = this.points;
        if (points.size() > 1) {
            this.path = new Path();
            paint.setColor(this.color);
            PointF pointA = (PointF) points.get(0);
            this.path.moveTo(pointA.x * newWidth, pointA.y * newHeight);
            PointF pointB = (PointF) points.get(1);
            this.path.lineTo(pointB.x * newWidth, pointB.y * newHeight);
            canvas.drawPath(this.path, paint);

            // Text metrics are recomputed on each draw from the shape's own textSize, so the label
            // size does not depend on the scale factors.
            if (points.size() > 1 && !text.isEmpty()) {
                PointF pointA2 = (PointF) points.get(0);
                PointF pointB2 = (PointF) points.get(1);
                PointF mid = new PointF((pointA2.x + pointB2.x) / 2, (pointA2.y + pointB2.y) / 2);

                mid = new PointF(mid.x + 10, mid.y);

                Path textR = new Path();
                textR.moveTo(mid.x, mid.y);

                int color = this.color;
                textPaint.setColor(color);
                textPaint.setTextSize(textSize);

                Paint.FontMetrics fm = textPaint.getFontMetrics();

                this.textHeight = fm.descent - fm.ascent;
                this.textWidth = textPaint.measureText(this.text) + 5;

                int pad = 5;
                mid = new PointF(mid.x, mid.y + 30);

                textR.addRoundRect(mid.x * newWidth - pad, mid.y * newHeight + this.textHeight, mid.x * newWidth + textWidth, mid.y * newHeight + pad, pad, pad, Path.Direction.CW);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.argb(50, 0, 0, 0));
                canvas.drawPath(textR, paint);

                // The shared paint is left in STROKE style with the shape's color; ShapeEntry.draw
                // restores only the color.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(color);

                canvas.drawText(this.text, mid.x * newWidth, (mid.y - pad) * newHeight + textHeight, textPaint);
            }
        }
    }

    @Override
    public void finish() {
        this.path.lineTo(this.lastX, this.lastY);
        finished = true;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();
        obj.put("t", 6);

        // An empty label is omitted; the JSON constructor then keeps text as the empty string,
        // which also stops both draw methods from drawing the label.
        if (!text.isEmpty()) {
            obj.put("d", this.text);
        }

        obj.put("cl", this.leftward);

        return obj;
    }

    public HorizontalAngleShape(JSONObject json) throws JSONException {
        super(json);

        textSize = 15;
        textHeight = 0;
        textWidth = 0;

        if (json.has("d")) {
            this.text = json.getString("d");
        }

        if (json.has("cl")) {
            this.leftward = json.getBoolean("cl");
        }
        // textSize is derived again from the current device's scaledDensity rather than stored, so
        // a restored label follows this device's font scale.
        float size = (float)Math.round(textSize * 1);

        textSize = size * (Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
}
