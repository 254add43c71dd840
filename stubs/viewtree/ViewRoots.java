// Stand-in for the codeless analytics view helpers: root(activity) is the activity's root view, toDouble(text)
// the first number written in a text (0 when there is none).
package viewtree;

import android.app.Activity;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewRoots {
    private static final Pattern NUMBER = Pattern.compile("-?[0-9]+(?:[.,][0-9]+)*");

    public static View root(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().getRootView();
    }

    public static double toDouble(String text) {
        if (text == null) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(text);
        if (!matcher.find()) {
            return 0;
        }
        String number = matcher.group();
        int point = Math.max(number.lastIndexOf('.'), number.lastIndexOf(','));
        String whole = point < 0 ? number : number.substring(0, point).replaceAll("[.,]", "") + "." + number.substring(point + 1);
        return Double.parseDouble(whole);
    }
}
