/*
 * Robolectric tests of the shape model run with native graphics. Shapes are built and fed touches
 * the way DrawingView does, saved with ShapeEntry.toJson and read back with fromJson. Their labels
 * and drawn pixels are then checked.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The drawing model: shapes built as DrawingView builds them, saved and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeModelTest {

    /** The shape DrawingView makes for a type on finger down (its switch over the ordinal). */
    private static BaseShape newShape(ShapeType type, int color) {
        switch (type) {
            case FREE: return new PathShape(color, 1);
            case LINE: return new PathShape(color, 2);
            case ANGLE: return new AngleShape(color);
            case CIRCLE: return new PathShape(color, 0);
            case TIMER: return new TimerShape(color, 1000L);
            case ARROW: return new CurveArrowShape(color);
            case HORIZONTAL_ANGLE: return new HorizontalAngleShape(color);
            default: return new PathShape(color, 3);
        }
    }

    /** One finger gesture: down, moves, up, as DrawingView.onTouchEvent feeds a shape. */
    private static void gesture(Shape shape, float... xy) {
        // xy holds x,y pairs: the first pair is the down point and later pairs are moves. An odd
        // length would read past the end of the array.
        shape.start(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            shape.update(xy[i], xy[i + 1]);
        }
        shape.finish();
    }

    private static ShapeEntry entry(ShapeType type, BaseShape shape) {
        ShapeEntry entry = new ShapeEntry();
        // A fixed 640x360 frame lets the round trip check that width and height come back
        // unchanged.
        entry.width = 640;
        entry.height = 360;
        entry.type = type;
        entry.shape = shape;
        return entry;
    }

    @Test
    public void everyShapeTypeComesBackFromItsJson() throws Exception {
        for (ShapeType type : ShapeType.values()) {
            BaseShape shape = newShape(type, Color.RED);
            // Every type gets the same three-point drag, and ANGLE needs a second gesture for its
            // second arm.
            gesture((Shape) shape, 10f, 20f, 60f, 80f, 120f, 90f);
            if (type == ShapeType.ANGLE) {
                gesture((Shape) shape, 200f, 40f, 220f, 10f);
            }
            // Copying the list freezes the count and order of the points as they were before the
            // save.
            List<PointF> before = new ArrayList<>(shape.points);

            // The JSON is turned into text and parsed again, so only what survives the text form
            // is compared.
            ShapeEntry back = ShapeEntry.fromJson(new JSONObject(entry(type, shape).toJson().toString()));

            assertEquals(type, back.type);
            assertEquals(640, back.width);
            assertEquals(360, back.height);
            assertEquals(Color.RED, back.shape.color);
            assertEquals(type + " points", before.size(), back.shape.points.size());
            for (int i = 0; i < before.size(); i++) {
                // A delta of 0 demands exact floats, so the JSON must keep full float precision.
                assertEquals(before.get(i).x, back.shape.points.get(i).x, 0f);
                assertEquals(before.get(i).y, back.shape.points.get(i).y, 0f);
            }
        }
    }

    @Test
    public void angleShapeReportsTheRightAngleItsArmsMake() throws Exception {
        AngleShape angle = new AngleShape(Color.BLUE);
        // The first arm runs from (200,100) to the pivot at (100,100), a vector of (100,0). The
        // second arm ends at (100,0), giving (0,-100), which is perpendicular to the first, so 90.
        gesture(angle, 200f, 100f, 100f, 100f);     // first arm, ending at the pivot
        gesture(angle, 100f, 0f, 100f, 0f);         // second arm swung straight up
        assertEquals("90\u00b0", angle.label);
        assertTrue(angle.finished);

        // Unlike the first test, this reads toJson back directly without going through text. The
        // pivot x checks that the joint of the arms is stored.
        AngleShape back = (AngleShape) ShapeEntry.fromJson(entry(ShapeType.ANGLE, angle).toJson()).shape;
        assertEquals("90\u00b0", back.label);
        assertEquals(100f, back.pivot.x, 0f);
    }

    @Test
    public void horizontalAngleShapeMeasuresFromTheHorizontal() {
        HorizontalAngleShape flat = new HorizontalAngleShape(Color.GREEN);
        // A level drag from (0,50) to (80,50) has no rise, so the angle is 0°.
        gesture(flat, 0f, 50f, 80f, 50f);
        assertEquals("0\u00b0", flat.text);

        HorizontalAngleShape rising = new HorizontalAngleShape(Color.GREEN);
        // dx -10 and dy -10 give equal run and rise, so 45°, and the negative dx sets leftward.
        gesture(rising, 0f, 0f, -10f, -10f);        // up and to the left
        assertEquals("45\u00b0", rising.text);
        assertTrue(rising.leftward);
    }

    @Test
    public void timerShapeLabelShowsTheTimeSinceItWasPlaced() {
        TimerShape timer = new TimerShape(Color.BLACK, 1000L);
        gesture(timer, 50f, 50f);
        // 65,430 ms after placement: 65 s is 1:05 and 430 ms is 43 hundredths, so the label is
        // 1:05.43.
        timer.currentTime = 1000L + 65_430L;        // the player moved on 1:05.43
        List<String> texts = new ArrayList<>();
        // This Canvas subclass records drawText calls instead of drawing them, so the test sees
        // exactly the strings the timer draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        timer.draw(canvas, new Paint(), new Paint(), 1f, 1f);
        // Exactly one string is expected, so a timer that draws a second text fails the test.
        assertEquals(List.of("1:05.43"), texts);
    }

    @Test
    public void freehandStrokeIsRedrawnToItsLastPoint() {
        PathShape stroke = new PathShape(Color.RED, 1);
        // A horizontal stroke along y=100, from x=10 through x=100 to x=200.
        gesture(stroke, 10f, 100f, 100f, 100f, 200f, 100f);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        stroke.draw(new Canvas(bitmap), paint, new Paint(), 1f, 1f);
        // Pixel (190,100) lies on the last segment, 10 px short of its end, where the 6 px red
        // stroke must cover it fully.
        assertEquals(Color.RED, bitmap.getPixel(190, 100));
    }
}
