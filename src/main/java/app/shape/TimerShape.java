/*
 * Draws a timer label inside a translucent dark box 280 by 66 units, placed 10 to the left of a
 * single anchor point. start and update move the anchor and the live box outline, drawPreview
 * draws the box and label at scale 1, and draw rebuilds the outline at the given scale before
 * doing the same. The label uses the shape's own white paint, sized once on first draw to fit the
 * box, and shows currentTime minus startTime once finished is set, otherwise zero. toJson stores
 * type code 4 and startTime under "st".
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import util.FontFileUtil;

public final class TimerShape extends BaseShape implements Shape {
    public long startTime;
    public long currentTime;
    /**
     * 0 means not yet measured; drawTimeText computes it once and keeps it, so later draws at
     * another scale reuse the first size.
     */
    public float labelSize;
    public final Paint paint;

    public TimerShape(int color, long startTime) {
        super(color);
        this.currentTime = 0;
        this.labelSize = 0;

        this.startTime = startTime;


        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setTextSize(30);
        paint.setColor(Color.WHITE);
        paint.setTextSize(this.labelSize);
    }

    @Override
    public void update(float x, float y) {
        this.path.reset();
        addRoundRect(x, y);
        this.lastX = x;
        this.lastY = y;

        ArrayList pointList = this.points;
        // The list is emptied and refilled, so it always holds one point and the box's anchor
        // follows the drag instead of staying at the start.
        if (!pointList.isEmpty()) {
            pointList.clear();
        }
        PointF point = new PointF(this.lastX, this.lastY);
        pointList.add(point);
    }

    @Override
    public void drawPreview(Canvas canvas, Paint paint, Paint textPaint) {
        drawMask(canvas, 1f, 1f);
        drawTimeText(canvas, this.paint, 1f, 1f);
    }

    @Override
    public void start(float x, float y) {
        path = new Path();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        ArrayList pointList = this.points;
        pointList.add(new PointF(this.lastX, this.lastY));
        addRoundRect(x, y);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Paint textPaint, float scaleWidth, float scaleHeight) {

        // Rebuilds the box in canvas units from the stored anchor. Drawing marks the timer
        // finished, so the label then shows currentTime minus startTime.
        path = new Path();
        paint.setColor(this.color);

        ArrayList points = this.points;
        PointF point = (PointF) points.get(0);

        if (point != null && canvas != null) {
            this.path.moveTo(point.x * scaleWidth, point.y * scaleHeight);
            float rx = 280;
            float ry = 66;
            // Box in canvas units: anchor (100,50) at scale 2 gives left 180, top 100, right 740,
            // bottom 232.
            float left = (point.x - 10) * scaleWidth;
            float top = point.y * scaleHeight;
            path.addRoundRect(left, top, left + (rx * scaleWidth), top + (ry * scaleHeight), 2 * scaleWidth, 2 * scaleHeight, Path.Direction.CW);
            canvas.drawPath(this.path, paint);
            drawMask(canvas, scaleWidth, scaleHeight);
            drawTimeText(canvas, this.paint, scaleWidth, scaleHeight);
            finished = true;
        }
    }

    @Override
    public void finish() {
        finished = true;
        currentTime = this.startTime;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();
        obj.put("t", 4);
        obj.put("st", this.startTime);
        return obj;
    }

    public void drawMask(Canvas canvas, float newWidth, float newHeight) {
        if (canvas != null) {
            ArrayList pointList = this.points;
            if (!pointList.isEmpty()) {
                // save and restore undo the clip, so only the box area is affected and later
                // drawing sees the full canvas.
                canvas.save();

                PointF point = (PointF) pointList.get(0);
                float x = (point.x - 10) * newWidth;
                float bottom = 66 * newHeight + point.y * newHeight;
                RectF r = new RectF(x, point.y * newHeight, (280 * newWidth) + x, bottom);

                Paint mP = new Paint();
                mP.setColor(Color.TRANSPARENT);
                mP.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                canvas.clipRect(r);
                // Clears the box, then fills it in SRC mode with 0x66000000, black with alpha
                // 0x66, so content inside the box is replaced rather than blended.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawColor(0x66000000, PorterDuff.Mode.SRC);

                canvas.restore();
            }
        }
    }

    public void addRoundRect(float x, float y) {
        // Unscaled outline used while dragging, 280 wide from x−10 and 66 tall from y, matching
        // the box that draw and drawMask produce at scale 1.
        this.path.addRoundRect(x - 10, y, x + 270, y + 66, 2, 2, Path.Direction.CW);
    }

    public void drawTimeText(Canvas canvas, Paint paint, float newWidth, float newHeight) {
        Rect rect = new Rect();

        // pick the largest text size that fits the box, once
        if (this.labelSize == 0) {
            long duration = Math.abs(this.currentTime - this.startTime);
            String str;
            // The sample string has one more digit once the duration divided by 60000 reaches 100,
            // that is 6,000,000 or more, so the chosen size leaves room for it.
            if (duration / 60000 >= 100) {
                str = "+000:00.00";
            } else {
                str = "+00:00.00";
            }

            float labelSize = 100.0f;
            float maxWidth = 265;
            float maxHeight = 61;

            // Steps the size down from 100 by 1 until the sample is narrower than 265 and its line
            // spacing is lower than 61, both scaled; if no size above 0 fits, 60 is used.
            while (true) {
                if (labelSize > 0.0f) {
                    paint.setTextSize(labelSize);
                    paint.getTextBounds(str, 0, str.length(), rect);
                    if (paint.measureText(str) < maxWidth * newWidth && paint.getFontSpacing() < maxHeight * newHeight) {
                        break;
                    }
                    labelSize -= 1.0f;
                } else {
                    labelSize = 60;
                    break;
                }
            }
            this.labelSize = labelSize;
        }


        if (canvas != null) {
            ArrayList pointList = this.points;
            if (!pointList.isEmpty()) {
                PointF point = (PointF) pointList.get(0);
                // The baseline sits labelSize below the anchor's top edge, so the text starts
                // inside the box.
                float y = (point.y * newHeight) + this.labelSize;
                float x = point.x * newWidth;

                String timeText = FontFileUtil.formatTime(this.finished ? this.currentTime - this.startTime : 0, true);
                canvas.drawText(timeText, x, y, this.paint);
            }
        }
    }

    public TimerShape(JSONObject json) throws JSONException {
        super(json);

        this.startTime = 0;
        this.currentTime = 0;
        this.labelSize = 0;
        if (json.has("st")) {
            // A missing "st" leaves startTime at 0; currentTime starts at 0 as well.
            this.startTime = json.getInt("st");
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(this.labelSize);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(3, 0, 0, Color.BLACK);
    }
}
