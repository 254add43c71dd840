// Stand-in for the crash reporter's event serializer.
package serialization;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

public class ArrowShape {
    public static final ArrowShape encoder = new ArrowShape();

    /** The object's public instance fields as JSON. */
    public String encode(Object value) {
        JSONObject json = new JSONObject();
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                json.put(field.getName(), String.valueOf(field.get(value)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return json.toString();
    }
}
