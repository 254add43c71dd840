// Stand-in for androidx.appcompat.view.SupportMenuInflater: inflates a menu XML resource into a menu.MenuModel
// (the platform's MenuInflater does the parsing).
package inflater;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MenuResourceInflater extends MenuInflater {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Context context;

    public MenuResourceInflater(Context context) {
        super(context);
        this.context = context;
    }

    /** The platform's parser makes a checkableBehavior="single" group exclusive in its own menus only. */
    @Override
    public void inflate(int menuRes, Menu menu) {
        super.inflate(menuRes, menu);
        // A second pass over the same XML, after the platform has built the menu, marks those
        // groups as exclusive.
        try (XmlResourceParser parser = context.getResources().getLayout(menuRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("group")
                        && parser.getAttributeIntValue(ANDROID, "checkableBehavior", 0) == 2) {
                    menu.setGroupCheckable(parser.getAttributeResourceValue(ANDROID, "id", Menu.NONE), true, true);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(e);
        }
    }
}
