/*
 * Records a freehand stroke as points, smoothing it with quadratic curves that pass through the
 * midpoints between samples, and keeps a two-line arrowhead at the latest point. start resets the
 * path and arrowhead, update appends a point after enough movement, and finish draws the final
 * straight piece to the last point. draw rebuilds the curve from the stored points at a given
 * scale, then draws the arrowhead through drawPreview.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import org.json.JSONException;
import org.json.JSONObject;

public final class CurveArrowShape extends BaseShape implements Shape {

    /**
     * Rebuilt by addArrowhead whenever at least two points exist.
     */
    public Path arrowHead;

    public CurveArrowShape(int color) {
        super(color);
    }

    public CurveArrowShape(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        // Type tag 5; no other fields are added.
        jsonObject.put("t", 5);
        return jsonObject;
    }

    @Override
    public void update(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves of under 4 px on both axes are ignored; from (0,0), (3,3) adds nothing but (4,0)
        // adds a point.
        if (dx >= 4.0F || dy >= 4.0F) {
            // Use the quadratic Bezier curve.
            path.quadTo(lastX, lastY, (x + lastX) / 2.0F, (y + lastY) / 2.0F);
            lastX = x;
            lastY = y;

            points.add(new PointF(x, y));
            addArrowhead(1, 1);
        }
    }

    @Override
    public void drawPreview(Canvas canvas, Paint paint, Paint paint2) {
        if (arrowHead != null && !arrowHead.isEmpty()) {
            paint.setColor(color);
            canvas.drawPath(arrowHead, paint);
        }
    }

    @Override
    public void start(float x, float y) {
        path = new Path();
        arrowHead = new Path();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;

        PointF point = new PointF(lastX, lastY);
        points.add(point);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Paint paint2, float scaleX, float scaleY) {
        if (points.size() > 0) {
            path = new Path();
            paint.setColor(color);
            path.moveTo(points.get(0).x * scaleX, points.get(0).y * scaleY);

            int i = 0;
            PointF pointF1;
            PointF pointF2;
            // Rebuilds the same curve as update from the scaled points; afterwards lastX/lastY
            // hold the last point in scaled coordinates.
            while (i < points.size() - 1) {
                pointF1 = new PointF(points.get(i).x * scaleX, points.get(i).y * scaleY);
                i = i + 1;
                pointF2 = new PointF(points.get(i).x * scaleX, points.get(i).y * scaleY);
                path.quadTo(pointF1.x, pointF1.y, (pointF2.x + pointF1.x) / 2.0F, (pointF2.y + pointF1.y) / 2.0F);
                lastX = pointF2.x;
                lastY = pointF2.y;
            }
            if (points.size() == 1) {
                lastX = points.get(0).x * scaleX;
                lastY = points.get(0).y * scaleY;
            }
            // Closes the gap from the last midpoint to the final point.
            path.lineTo(lastX, lastY);
            addArrowhead(scaleX, scaleY);
            canvas.drawPath(path, paint);
            // paint2 is passed as null; drawPreview does not use it.
            drawPreview(canvas, paint, null);
        }
    }

    @Override
    public void finish() {
        finished = true;
        // Same closing line as in draw, in unscaled coordinates.
        path.lineTo(lastX, lastY);
        addArrowhead(1, 1);
    }

    /**
     * Draws two 30 px lines from the last point, 45° on either side of the direction back toward
     * the previous point; for example with the previous point straight left, the lines end near
     * (-21.2, ±21.2) from the tip. Only the tip is scaled, not the line length, and with fewer
     * than two points the old arrowhead is kept.
     */
    public void addArrowhead(float scaleX, float scaleY) {
        if (points.size() >= 2) {
            arrowHead = new Path();
            PointF toPoint = points.get(points.size() - 1);
            PointF fromPoint = points.get(points.size() - 2);
            double angle = Math.atan2(fromPoint.y - toPoint.y, fromPoint.x - toPoint.x);
            double angle2 = angle - Math.toRadians(45.0d);
            angle += Math.toRadians(45.0d);
            int ahLen = 30;
            float px1 = toPoint.x * scaleX + (float) (Math.cos(angle) * ahLen);
            float py1 = toPoint.y * scaleY + (float) (Math.sin(angle) * ahLen);
            float px2 = toPoint.x * scaleX + (float) (Math.cos(angle2) * ahLen);
            float py2 = toPoint.y * scaleY + (float) (Math.sin(angle2) * ahLen);
            arrowHead.moveTo(toPoint.x * scaleX, toPoint.y * scaleY);
            arrowHead.lineTo(px1, py1);
            arrowHead.moveTo(toPoint.x * scaleX, toPoint.y * scaleY);
            arrowHead.lineTo(px2, py2);
            // Leaves the pen at the tip.
            arrowHead.moveTo(toPoint.x * scaleX, toPoint.y * scaleY);
        }
    }
}
