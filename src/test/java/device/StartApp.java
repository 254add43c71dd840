/*
 * Holds the helpers the other tests use and one test that renders the app. launch builds
 * MainActivity from the launcher intent and idles the main looper after setup and after making it
 * visible; visibleTexts and press walk the resulting view tree; start draws that tree into a
 * 1080x1920 bitmap and prints its texts.
 */
package device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.coachview.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: launches the app as the launcher does (CoachViewApplication, then
 * MainActivity), saves the screen to target/screen.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts MainActivity from the launcher intent and lets the main looper run. */
    public static ActivityController<MainActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity from create to resume; each idle after it runs what those steps
        // posted before the caller looks at the views.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        controller.visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so a GONE container holding a
        // visible label "B" adds nothing to the list.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty text views are skipped; children are then visited depth first, which gives layout
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the shown control whose text or content description is word, as a user finds it. */
    public static void press(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text or description contains word regardless of
        // case, so the loop narrows to a shown view whose whole text, or description when it has
        // no text, equals word ignoring case: a button reading "Ask to keep each recording later"
        // is found but not pressed.
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
            if (view.isShown() && word.equalsIgnoreCase(String.valueOf(text.length() > 0 ? text : view.getContentDescription()))) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails the test when no shown control matches.
        throw new AssertionError("no control " + word);
    }

    @Test
    public void start() throws Exception {
        View screen = launch().get().getWindow().getDecorView();
        // Measured and laid out at exactly 1080x1920 so the drawing has that size whatever size
        // the activity window got.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; the file goes to target under
            // the working directory, which must exist or FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
