/*
 * Implements four drag-drawn shapes in one class, chosen by mode: 0 circle, 1 freehand, 2 straight
 * line, and any other value a rectangle. Every mode follows the same call order: start creates the
 * path and records the first point, update reshapes the path and the point list on each move, and
 * finish marks the shape done. For circles, lines and rectangles the list keeps only the first
 * point and the latest one, while freehand appends every point that moved far enough. draw
 * rebuilds the path from the points multiplied by the scale factors, and toJson writes the
 * matching ShapeType code.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PathShape extends BaseShape implements Shape {

    /**
     * Fixed at construction; the JSON constructor takes it from the caller because the type code
     * is read outside this class.
     */
    public final int mode;

    public PathShape(int color, int mode) {
        super(color);
        this.mode = mode;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Mode to type code: 0→3 CIRCLE, 1→0 FREE, 2→1 LINE, any other→7 SQUARE, the reverse of
        // the mapping in ShapeEntry.fromJson.
        switch (mode) {
            case 0:
                JSONObject object = super.toJson();
                object.put("t", 3);
                return object;
            case 1:
                JSONObject object2 = super.toJson();
                object2.put("t", 0);
                return object2;
            case 2:
                JSONObject object3 = super.toJson();
                object3.put("t", 1);
                return object3;
            default:
                JSONObject object4 = super.toJson();
                object4.put("t", 7);
                return object4;
        }
    }

    @Override
    public void update(float x, float y) {
        switch (mode) {
            case 0:
                this.path.reset();
                ArrayList circlePoints = this.points;
                // The first point is the center and the current touch sets the radius, so center
                // (0,0) and touch (3,4) give radius 5.
                PointF center = (PointF) circlePoints.get(0);
                float offsetX = x - center.x;
                float offsetY = y - center.y;
                float radius = (float) Math.abs(Math.sqrt((offsetY * offsetY) + (offsetX * offsetX)));
                this.path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                // Only the second entry is replaced, so the list stays [center, edge] and draw can
                // rebuild the circle from it.
                if (circlePoints.size() > 1) {
                    circlePoints.remove(circlePoints.size() - 1);
                }
                circlePoints.add(new PointF(x, y));
                return;
            case 1:
                float dx = Math.abs(x - this.lastX);
                float dy = Math.abs(y - this.lastY);

                // Moves under 4 pixels on both axes are ignored, which limits the number of stored
                // points; from (0,0) a move to (3,3) is skipped but (10,0) is recorded.
                if (dx >= 4 || dy >= 4) {
                    // The previous point becomes the control point and the midpoint to the new
                    // point becomes the end, so from (0,0) to (10,0) the curve ends at (5,0);
                    // finish closes the gap to the last point.
                    this.path.quadTo(lastX, lastY, (x + lastX) / 2,
                            (y + lastY) / 2);

                    this.lastX = x;
                    this.lastY = y;
                    PointF point = new PointF(x,y);
                    points.add(point);
                }
                return;
            case 2:
                this.path.reset();
                // lastX/lastY are only set in start, so every update redraws the line from the
                // start point.
                this.path.moveTo(this.lastX, this.lastY);
                this.path.lineTo(x, y);
                ArrayList linePoints = this.points;
                if (linePoints.size() > 1) {
                    linePoints.remove(linePoints.size() - 1);
                }
                linePoints.add(new PointF(x, y));
                return;
            default:
                this.path.reset();
                ArrayList squarePoints = this.points;
                if (squarePoints.size() > 1) {
                    // Removes the old opposite corner so the list stays [first corner, current
                    // corner].
                    squarePoints.remove(1);
                }
                PointF corner = (PointF) squarePoints.get(0);
                PointF current = new PointF(x, y);
                this.path.addRect(rectBetween(corner, current), Path.Direction.CW);
                squarePoints.add(current);
                return;
        }
    }

    private void drawCircleHandles(Canvas canvas, Paint paint, Paint textPaint) {
    }

    private void drawFreeHandles(Canvas canvas, Paint paint, Paint textPaint) {
    }

    private void drawLineHandles(Canvas canvas, Paint paint, Paint textPaint) {
    }

    private void drawSquareHandles(Canvas canvas, Paint paint, Paint textPaint) {
    }

    /**
     * Builds a normalized rectangle whatever the drag direction: a(10,20) and b(4,30) give left 4,
     * top 20, right 10, bottom 30.
     */
    public static RectF rectBetween(PointF a, PointF b) {
        float top = Math.min(b.y, a.y);
        float bottom = Math.max(b.y, a.y);
        if (b.x < a.x) {
            return new RectF(b.x, top, a.x, bottom);
        }
        return new RectF(a.x, top, b.x, bottom);
    }

    @Override
    public void drawPreview(Canvas canvas, Paint paint, Paint textPaint) {
        // Draws nothing in any mode.
        switch (mode) {
            case 0:
                return;
            case 1:
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public void start(float x, float y) {
        switch (mode) {
            case 0:
                path = new Path();
                this.path.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                PointF circleStart = new PointF(this.lastX, this.lastY);
                points.add(circleStart);
                return;
            case 1:
                path = new Path();
                this.path.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                PointF point = new PointF(this.lastX, this.lastY);
                points.add(point);
                return;
            case 2:
                path = new Path();
                this.path.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                PointF lineStart = new PointF(this.lastX, this.lastY);
                points.add(lineStart);
                return;
            default:
                path = new Path();
                this.path.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                PointF squareStart = new PointF(this.lastX, this.lastY);
                points.add(squareStart);
                return;
        }

    }
    @Override
    public void draw(Canvas canvas, Paint paint, Paint textPaint, float newWidth, float newHeight) {
        switch (mode) {
            case 0:
                path = new Path();
                paint.setColor(this.color);

                ArrayList circlePoints = this.points;
                PointF center = (PointF) circlePoints.get(0);
                this.path.moveTo(center.x * newWidth, center.y * newHeight);
                if (circlePoints.size() > 1) {
                    PointF edge = (PointF) circlePoints.get(1);
                    // Both points are scaled before the distance is taken, so unequal factors
                    // change the radius: scales 2 and 1 with center (0,0) and edge (3,4) give
                    // offsets (6,4) and a radius of about 7.21.
                    float offsetX = (edge.x * newWidth) - (center.x * newWidth);
                    float offsetY = (edge.y * newHeight) - (center.y * newHeight);
                    float radius = (float) Math.abs(Math.sqrt((offsetY * offsetY) + (offsetX * offsetX)));
                    this.path.addCircle(center.x * newWidth, center.y * newHeight, radius, Path.Direction.CW);
                }
                canvas.drawPath(this.path, paint);
                return;
            case 1:
                ArrayList lines = this.points;
                if (lines.size() > 0) {
                    path = new Path();
                    paint.setColor(this.color);
                    PointF point = (PointF) lines.get(0);

                    this.path.moveTo(point.x * newWidth, point.y * newHeight);

                    // Uses the same smoothing as update: each point is a control point, and the
                    // midpoint to the next point is the end. This overwrites lastX/lastY with
                    // canvas coordinates, ending at the last point for the closing line.
                    for (int i = 0; i < ((ArrayList) lines).size() - 1; i++) {
                        PointF mid1 = new PointF(((PointF) lines.get(i)).x * newWidth, ((PointF) lines.get(i)).y * newHeight);
                        PointF mid2 = new PointF(((PointF) lines.get(i + 1)).x * newWidth, ((PointF) lines.get(i + 1)).y * newHeight);

                        this.path.quadTo(mid1.x, mid1.y, (mid1.x + mid2.x) / 2, (mid1.y + mid2.y) / 2);
                        lastX = mid2.x;
                        lastY = mid2.y;
                    }
                    // With a single point the loop does not run, so lastX/lastY are set to that
                    // point and the closing line has zero length.
                    if (lines.size() == 1) {
                        lastX = ((PointF) lines.get(0)).x * newWidth;
                        lastY = ((PointF) lines.get(0)).y * newHeight;
                    }
                    // The curves stop at midpoints, so this segment reaches the last recorded
                    // point: for P0, P1, P2 the curves end at mid(P0,P1) and mid(P1,P2), then the
                    // line goes to P2.
                    this.path.lineTo(lastX, lastY);
                    canvas.drawPath(this.path, paint);
                }
                return;
            case 2:
                ArrayList linePoints = this.points;
                if (linePoints.size() > 0) {
                    path = new Path();
                    paint.setColor(this.color);

                    PointF first = (PointF) linePoints.get(0);
                    this.path.moveTo(first.x * newWidth, first.y * newHeight);
                    // With only the start point the path holds just a moveTo.
                    if (linePoints.size() > 1) {
                        PointF second = (PointF) linePoints.get(1);
                        this.path.lineTo(second.x * newWidth, second.y * newHeight);
                    }
                    canvas.drawPath(this.path, paint);
                }
                return;
            default:
                ArrayList rectPoints = this.points;
                this.path = new Path();
                paint.setColor(this.color);
                PointF point = (PointF) rectPoints.get(0);
                path.moveTo(point.x * newWidth, point.y * newHeight);

                if (rectPoints.size() > 1) {
                    // Both corners are scaled before normalizing, so the rectangle keeps its
                    // orientation at any positive scale.
                    PointF p0 = new PointF(point.x * newWidth, point.y * newHeight);
                    PointF p1 = (PointF) rectPoints.get(1);
                    p1 = new PointF(p1.x * newWidth, p1.y * newHeight);
                    RectF r = rectBetween(p0, p1);
                    path.addRect(r, Path.Direction.CW);
                }
                canvas.drawPath(this.path, paint);
                return;
        }

    }

    @Override
    public void finish() {
        switch (mode) {
            case 0:
                finished = true;
                return;
            case 1:
                finished = true;
                // For freehand, lastX/lastY are the last recorded point, so the live path is
                // extended to it just as draw does.
                this.path.lineTo(lastX, lastY);
                return;
            case 2:
                this.path.lineTo(lastX, lastY);
                finished = true;
                return;
            default:
                finished = true;
        }
    }

    /**
     * The mode must match the "t" code in the JSON, as ShapeEntry.fromJson passes it.
     */
    public PathShape(JSONObject json, int mode) throws JSONException {
        super(json);
        this.mode = mode;
    }
}
