/*
 * Draws an angle measurement over two gestures: the first drag lays an arm from the first point to
 * a pivot, and the second drag swings a second arm from that pivot while the angle between them is
 * computed, labelled in whole degrees and marked with an arc. After the first gesture, finish
 * stores the pivot as the second point; start then sees two points and switches to arc mode, using
 * which side of the first arm the touch falls on to set the initial direction. pathData measures
 * the first arm and is shared by angleAt, update and drawArc. draw rebuilds everything from the
 * stored points and scale, reading the angle back from the label.
 */
package app.shape;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import util.FontFileUtil;

public final class AngleShape extends BaseShape implements Shape {

    /**
     * Replaced in both constructors by 15 scaled pixels of the system display metrics.
     */
    public float textSize = 15f;

    /**
     * Holds text such as "90°"; draw parses the number back out of it to size the arc.
     */
    public String label = "";
    /**
     * textHeight and textWidth are recomputed on each label draw from paint2, and the next draw
     * reads the previous width to place the box.
     */
    public float textHeight = 0f;

    public float textWidth = 0f;

    public final DecimalFormat angleFormat = new DecimalFormat("0");

    /**
     * False while the first arm is placed; set by start once two points exist.
     */
    public boolean arcStarted = false;

    /**
     * Heading of the previous touch as returned by angleAt, used to tell the turn direction
     * between moves.
     */
    public float lastAngle;
    public final PointF pivot;
    public PathData pathData;
    public boolean clockwise;

    public AngleShape(int color) {
        super(color);
        pivot = new PointF();
        textSize = 15 * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public AngleShape(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        path = new Path();        // make base path
        if (points.size() < 2) {
            // Here pivot is the list's own second PointF, unlike the interactive path, where
            // finish stores a copy.
            pivot = points.get(0);
        } else {
            pivot = points.get(1);
        }
        if (jsonObject.has("d")) {
            this.label = jsonObject.getString("d");
        }
        if (jsonObject.has("cl")) {
            this.clockwise = jsonObject.getBoolean("cl");
        }
        // Re-measures the first arm so angleAt and drawArc work on a loaded shape.
        path.moveTo(points.get(0).x, points.get(0).y);    // draw the first line
        path.lineTo(pivot.x, pivot.y);
        PathMeasure pm = new PathMeasure(path, false);
        this.pathData = new PathData();
        this.pathData.startPos = new float[]{0.0f, 0.0f};
        this.pathData.endPos = new float[]{0.0f, 0.0f};
        this.pathData.length = pm.getLength();
        pm.getPosTan(0.0f, pathData.startPos, null);
        pm.getPosTan(pathData.length, pathData.endPos, null);

        textSize = 15 * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }


    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        // Type tag 2; the label is written only when set, and the direction always.
        jsonObject.put("t", 2);
        if (!label.isEmpty()) {
            jsonObject.put("d", label);
        }
        jsonObject.put("cl", clockwise);
        return jsonObject;
    }

    @Override
    public void update(float x, float y) {
        path.reset();
        if (arcStarted) {
            // In arc mode the segment always starts at the pivot; otherwise it starts at the first
            // touch, and the pivot follows the finger.
            path.moveTo(pivot.x, pivot.y);
        } else {
            path.moveTo(lastX, lastY);        // drawing the first line
            pivot.set(x, y);
        }
        path.lineTo(x, y);

        // startPos ends up at the first point and endPos at the pivot, which angleAt and drawArc
        // rely on.
        if (!arcStarted) {
            // still placing the first segment - measure it.
            PathMeasure pm = new PathMeasure(path, false);
            pathData = new PathData();
            pathData.startPos = new float[]{0.0f, 0.0f};
            pathData.endPos = new float[]{0.0f, 0.0f};
            pathData.length = pm.getLength();
            pm.getPosTan(0.0f, pathData.startPos, null);
            pm.getPosTan(pathData.length, pathData.endPos, null);
        } else {
            // this is the third point - draw the arc and the angle label.
            if (points.size() == 3) {
                // Keeps exactly three points, with each move replacing the moving end.
                points.remove(points.size() - 1);
            }
            points.add(new PointF(x, y));
            float a = angleAt(x, y);

            // Wraps the change in heading into the range -180 to 180; for example lastAngle -170
            // and a 170 give (170+360+170+180)%360-180 = -20, so a wrap past ±180 still reads as a
            // small negative step.
            double angle = (a + 360 - this.lastAngle + 180) % 360 - 180;
            boolean turnedClockwise = 0 > angle;

            double angleTmp;

            if (points.size() >= 2 && pathData != null) {
                PointF p3 = points.get(2);
                Path path = new Path();
                path.moveTo(pivot.x, pivot.y);
                path.lineTo(p3.x, p3.y);
                PathMeasure pm = new PathMeasure(path, false);
                float[] endPos = new float[]{0.0f, 0.0f};
                float pathLength = pm.getLength();
                pm.getPosTan(0.0f, new float[]{0.0f, 0.0f}, null);
                pm.getPosTan(pathLength, endPos, null);

                // The arm angles are measured from the pivot, and diff is the angle swept from the
                // first arm to the second, normalised to 0..2π.
                double innerAngle = Math.atan2(pathData.startPos[1] - pivot.y, pathData.startPos[0] - pivot.x);
                double endAngle = Math.atan2(endPos[1] - pivot.y, endPos[0] - pivot.x);
                double diff = endAngle - innerAngle;
                if (diff < 0) {
                    diff += Math.PI * 2.0f;
                }
                // the direction only changes when the second line is close to the first one
                if (!turnedClockwise && (diff < 0.04 || diff > 6.23)) {
                    clockwise = false;
                } else if (turnedClockwise && (diff < 0.04 || diff > 6.23)) {
                    clockwise = true;
                }
                // For example, with the first arm pointing right and the second pointing down on
                // screen, diff is π/2, which gives 90° when clockwise and 270° otherwise.
                if (!clockwise) {
                    endAngle = Math.PI * 2.0f - diff;
                } else {
                    endAngle = diff;
                }
                angleTmp = Math.toDegrees(endAngle);
            } else {
                angleTmp = 0.0d;
            }
            // No arc is drawn at or beyond 15° from a full turn, but the label is still updated.
            if (angleTmp < 345.0d && angleTmp > 15.0d)
                drawArc(angleTmp, 1f, 1f);
            this.label = angleFormat.format(angleTmp) + "\u00b0";
            this.lastAngle = a;
        }
    }

    /**
     * Heading of (x, y) around endPos (the pivot): 270 minus the atan2 angle, mod 360, minus 180;
     * for example a point straight right gives 270%360-180 = 90, and one straight below gives 0.
     */
    public float angleAt(float x, float y) {
        if (pathData == null) {
            return 0f;
        }
        float angle = (float) (270 - Math.toDegrees(Math.atan2(y - pathData.endPos[1], x - pathData.endPos[0]))) % 360f;
        return angle - 180f;
    }

    @Override
    public void drawPreview(Canvas canvas, Paint paint, Paint paint2) {
        if (points.size() > 2 && !label.isEmpty()) {
            PointF p2 = points.get(1);
            PointF p3 = points.get(2);
            // offsetX and textX use textWidth from the previous call (0 on the first), since it is
            // recomputed only after placement; the box sits right of the arms' midpoint when
            // clockwise and left otherwise.
            int offsetX = 30 + ((int) textWidth);
            if (!this.clockwise) {
                offsetX = -30 - ((int) textWidth);
            }
            Path aPath = new Path();
            aPath.moveTo(p3.x, p3.y);
            // 60 px pushes the label below the midpoint of the pivot and the third point.
            float textY = (p2.y + p3.y + 60.0F) / 2.0F;
            float textX = (p2.x + p3.x - textWidth + (float) offsetX) / 2.0F;

            paint2.setColor(color);
            paint2.setTextSize(textSize);
            Paint.FontMetrics fm = paint2.getFontMetrics();
            textHeight = fm.descent - fm.ascent;
            textWidth = 5.0f + paint2.measureText(this.label);
            // Translucent black backing box with 5 px padding and corner radius, drawn before the
            // text.
            aPath.addRoundRect(textX - 5.0F, textY, textX + textWidth, textY + textHeight, 5.0F, 5.0F, Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(50, 0, 0, 0));
            canvas.drawPath(aPath, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            canvas.drawText(label, textX, textY + textHeight - 5.0f, paint2);
        }
    }

    @Override
    public void start(float x, float y) {
        path = new Path();
        // With fewer than two points this starts the first arm; otherwise it starts the arc phase
        // from the pivot.
        if (points.size() < 2) {
            path.moveTo(x, y);
            points.add(new PointF(x, y));
        } else {
            path.moveTo(pivot.x, pivot.y);
            arcStarted = true;
            this.lastAngle = angleAt(x, y);
            PointF p1 = points.get(0);
            PointF p2 = points.get(1);
            float r = FontFileUtil.crossProduct(new PointF(x, y), p1, p2, p1);        // see if this point place on the left or right
            // A negative cross product selects counter-clockwise, and zero or positive selects
            // clockwise.
            if (r < 0)     // determine side
            {
                clockwise = false;
            } else {
                clockwise = true;
            }
        }
        // Update uses lastX/lastY as the first arm's start while arcStarted is false.
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Paint paint2, float scaleX, float scaleY) {
        // A single point draws nothing.
        if (points.size() > 1) {
            path = new Path();
            paint.setColor(color);
            path.moveTo(points.get(0).x * scaleX, points.get(0).y * scaleY);
            path.lineTo(points.get(1).x * scaleX, points.get(1).y * scaleY);
            if (points.size() == 3) {
                path.lineTo(points.get(2).x * scaleX, points.get(2).y * scaleY);
                try {
                    // Recovers the degrees from a label such as "90°"; an empty or non-numeric
                    // label skips the arc.
                    double lastAngleValue = Double.parseDouble(label.replace("\u00b0", ""));
                    if (lastAngleValue < 345.0d && lastAngleValue > 15.0d) {
                        drawArc(lastAngleValue, scaleX, scaleY);
                    }
                } catch (NumberFormatException ignored) {
                }

                canvas.drawPath(path, paint);

                if (points.size() > 2 && !label.isEmpty()) {
                    PointF p2 = points.get(1);
                    PointF p3 = points.get(2);
                    int offsetX = 30 + ((int) textWidth);
                    if (!this.clockwise) {
                        offsetX = -30 - ((int) textWidth);
                    }

                    paint2.setColor(color);
                    paint2.setTextSize(textSize);

                    Path path = new Path();
                    path.moveTo(p2.x, p2.y);
                    float textY = (p2.y + p3.y + 60.0f) / 2.0f;
                    float textX = (p2.x + p3.x - textWidth + (float) offsetX) / 2.0f;

                    Paint.FontMetrics fm = paint2.getFontMetrics();
                    textHeight = fm.descent - fm.ascent;
                    // Measured after textX was computed, so the next draw uses this width; only
                    // the tip position is scaled, not the box size.
                    textWidth = paint2.measureText(label) + 5f;
                    path.addRoundRect(textX * scaleX - 5.0F, textY * scaleY, textX * scaleX + textWidth, textY * scaleY + textHeight, 5.0F, 5.0f, Path.Direction.CW);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.argb(50, 0, 0, 0));
                    canvas.drawPath(path, paint);

                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(color);
                    // The baseline sits 5 units above the box bottom, scaled along with textY.
                    canvas.drawText(label, textX * scaleX, (textY - 5.0f) * scaleY + textHeight, paint2);
                }

            } else {
                canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public void finish() {
        // Ending the first gesture stores a copy of the pivot as point two, so the next start
        // enters arc mode; only ending the second gesture marks the shape finished.
        if (!arcStarted) {
            points.add(new PointF(pivot.x, pivot.y));    // add the pivot as the second point
        }
        if (arcStarted) {
            finished = true;
        }
    }

    /**
     * Appends an arc around the pivot to path, starting on the first arm and sweeping the given
     * degrees, negated when counter-clockwise.
     */
    public void drawArc(double degrees, float scaleX, float scaleY) {
        if (pathData == null) {
            return;
        }
        Path aPath = new Path();
        aPath.moveTo(pivot.x * scaleX, pivot.y * scaleY);
        // Needs the third point, so it is only called once three points exist.
        PointF aP = points.get(2);
        aPath.lineTo(aP.x * scaleX, aP.y * scaleY);
        PathMeasure pm = new PathMeasure(aPath, false);
        float[] endPosition = {0.0f, 0.0f};
        float testLength = pm.getLength();
        pm.getPosTan(0.0f, new float[]{0.0f, 0.0f}, null);
        pm.getPosTan(testLength, endPosition, null);
        float l = 40.0f;

        // The radius is the smallest of 40, the first arm's length and the scaled second arm's
        // length, so the arc never reaches past either arm.
        float radius = pathData.length < l ? pathData.length : l;
        if (testLength < radius) {
            radius = testLength;
        }
        // Makes the arc.
        RectF rectf = new RectF(this.pivot.x * scaleX - radius, this.pivot.y * scaleY - radius, scaleX * this.pivot.x + radius, scaleY * this.pivot.y + radius);
        double innerAngle = Math.toDegrees(Math.atan2(this.pathData.startPos[1] - this.pivot.y, this.pathData.startPos[0] - this.pivot.x));
        if (!clockwise) {
            degrees = -degrees;
        }
        // forceMoveTo true starts the arc as a new contour instead of joining it to the last line
        // drawn.
        this.path.arcTo(rectf, (float) innerAngle, (float) degrees, true);
    }
}
