/*
 * Wraps one shape with the canvas width and height it was drawn at, and converts it to and from
 * JSON as {"o": shape, "w": width, "h": height}. fromJson picks the shape class from the "t" code
 * inside "o", draw scales the stored points from that reference size to the requested size, and
 * iconFor maps a type to its drawable resource.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sytetor.coachview.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShapeEntry {
    public int height;
    public int width;
    public BaseShape shape;
    public ShapeType type;
    public ShapeEntry() {
        width = 0;
        height = 0;
    }

    public static ShapeEntry fromJson(JSONObject obj) throws JSONException {
        ShapeEntry shapeEntry = new ShapeEntry();
        shapeEntry.width = obj.getInt("w");
        shapeEntry.height = obj.getInt("h");

        JSONObject shapeObj = obj.getJSONObject("o");
        shapeEntry.type = ShapeType.fromCode(shapeObj.getInt("t"));

        // Each PathShape mode here must match the code that PathShape.toJson writes for it, or a
        // saved shape reloads as a different kind.
        switch(shapeEntry.type) {
            case FREE:
                shapeEntry.shape = new PathShape(shapeObj, 1);
                break;
            case SQUARE:
                shapeEntry.shape = new PathShape(shapeObj, 3);
                break;
            case LINE:
                shapeEntry.shape = new PathShape(shapeObj, 2);
                break;
            case CIRCLE:
                shapeEntry.shape = new PathShape(shapeObj, 0);
                break;
            case TIMER:
                shapeEntry.shape = new TimerShape(shapeObj);
                break;
            case ARROW:
                shapeEntry.shape = new CurveArrowShape(shapeObj);
                break;
            case ANGLE:
                shapeEntry.shape = new AngleShape(shapeObj);
                break;
            case HORIZONTAL_ANGLE:
                shapeEntry.shape = new HorizontalAngleShape(shapeObj);
                break;
            default:
                shapeEntry.shape = new PathShape(shapeObj, 2);
        }

        return shapeEntry;
    }

    public static int iconFor(ShapeType shapeType) {
        // LINE and any type not listed below fall back to the line icon.
        int resId = R.drawable.ic_tool_line;

        switch (shapeType) {
            case FREE:
                resId = R.drawable.ic_tool_free;
                break;
            case ANGLE:
                resId = R.drawable.ic_tool_angle;
                break;
            case CIRCLE:
                resId = R.drawable.ic_tool_circle;
                break;
            case TIMER:
                resId = R.drawable.ic_tool_timer;
                break;
            case ARROW:
                resId = R.drawable.ic_tool_arrow;
                break;
            case HORIZONTAL_ANGLE:
                resId = R.drawable.ic_tool_horizontal_angle;
                break;
            case SQUARE:
                resId = R.drawable.ic_tool_square;
                break;
        }

        return resId;
    }

    public void draw(Canvas canvas, Paint paint, Paint textPaint, int desiredWidth, int desiredHeight) {
        // Shapes set the paint's color while drawing, so it is saved here and restored afterwards.
        int color = paint.getColor();
            ((Shape) shape).draw(canvas, paint, textPaint, (float) desiredWidth / width, (float) desiredHeight / height);
        paint.setColor(color);
}

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("o", shape.toJson());
        obj.put("w", width);
        obj.put("h", height);
        return obj;
    }
}
