/*
 * Lifecycle every drawable shape follows: start, repeated update calls while dragging, then
 * finish; drawPreview shows live extras and draw renders the stored points at a scale.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.json.JSONException;
import org.json.JSONObject;

public interface Shape {
    JSONObject toJson() throws JSONException;

    void update(float x, float y);

    void drawPreview(Canvas canvas, Paint paint, Paint textPaint);

    void start(float x, float y);

    void draw(Canvas canvas, Paint paint, Paint textPaint, float scaleX, float scaleY);

    void finish();
}
