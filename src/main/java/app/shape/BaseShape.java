/*
 * Shared base for drawn shapes: a color plus a list of points, written to and read back from JSON
 * with "c" for the color and "p" for the points, each point stored as an "x,y" string. Subclasses
 * add their own keys to this object and rebuild their drawing path from the points.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state all shapes share. points is a list of PointF. path is rebuilt from points
 * and never serialized.
 */
public abstract  class BaseShape {
    public final int color;
    public ArrayList<PointF> points = null;
    public float lastX;
    public float lastY;
    public Path path;
    public boolean finished = false;

    public BaseShape(int color) {
        this.color = color;
        points = new ArrayList<>();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("c", this.color);
        JSONArray jsonArray = new JSONArray();
        Iterator it = this.points.iterator();
        while (it.hasNext()) {
            PointF point = (PointF) it.next();
            // Float concatenation gives strings such as "12.5,30.0"; the JSON constructor splits
            // them at the first comma, so negative values like "-3.0,4.0" parse back unchanged.
            jsonArray.put(point.x + "," + point.y);
        }
        object.put("p", jsonArray);
        return object;
    }

    public BaseShape(JSONObject json) throws JSONException {
        this.color = json.getInt("c");
        JSONArray jsonArray = json.getJSONArray("p");
        this.points = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            String pointJson = jsonArray.getString(i);
            String xs = pointJson.substring(0, pointJson.indexOf(','));
            String ys = pointJson.substring(pointJson.indexOf(',') + 1);
            this.points.add(new PointF(Float.parseFloat(xs), Float.parseFloat(ys)));
        }
    }
}
