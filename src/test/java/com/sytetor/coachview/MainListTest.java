/*
 * Robolectric tests drive the main list of MainActivity through its views. They build a folder
 * tree in the application's stores, tap cards and title-bar controls, and read back card names,
 * thumbnails, started intents, dialogs and saved settings. Most tests start from
 * startWithDrillsFolder, which puts a folder "Drills" holding the project "Sprint" beside the
 * sample video in the root folder "CoachView". After each change the main looper is idled so the
 * RecyclerView lays out the new cards before cardNames or card read them. Thumbnails arrive from
 * decoding threads, so loaded polls the view and idles the looper between polls.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.project.Folder;
import app.project.Project;

import device.StartApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Browse folders, open a project, search and sort on the main list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainListTest {

    /** Starts the app and adds a folder "Drills" holding a project "Sprint" to the root folder. */
    private static MainActivity startWithDrillsFolder() {
        // Uses a fresh launch from StartApp; a test that must recreate the activity calls the
        // overload with its own controller instead.
        return startWithDrillsFolder(StartApp.launch());
    }

    /**
     * Takes the controller from the caller, so the caller can keep it for recreate() and still get
     * the prepared activity.
     */
    private static MainActivity startWithDrillsFolder(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.get();
        // Drops the activities the launch already started, so a later
        // getNextStartedActivityForResult sees only what a tap starts.
        shadowOf(activity).clearNextStartedActivities();
        CoachViewApplication app = (CoachViewApplication) activity.getApplicationContext();
        // The root is looked up by its name "CoachView", the folder the list shows first.
        Folder root = app.folderStore.findFolder("CoachView");
        Folder drills = new Folder("Drills", root);
        // The folder is recorded twice: in the folder store's list, saved with saveFolders, and by
        // name in the root's folderNames, saved with the root.
        app.folderStore.tags.add(drills);
        app.folderStore.saveFolders();
        root.folderNames.add(drills.name);
        root.save(activity);
        // The video path points at no file, so this project has no video; the placeholder and
        // missing-video test relies on that.
        Project sprint = new Project("Sprint", "/nowhere/sprint.mp4");
        // Sprint is saved both to the project store and to its own file, then linked to Drills by
        // name; the root never lists it directly.
        app.projectStore.save(sprint);
        sprint.save(activity);
        drills.addProject(sprint.name);
        drills.save(activity);
        // Rebuilds the list from the stores just changed; idling the main looper afterwards lets
        // the RecyclerView lay out the cards.
        activity.refreshVideoList();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The names shown on the list's cards, in list order. */
    private static List<String> cardNames(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        List<String> names = new ArrayList<>();
        // Only the child views the RecyclerView has attached are read, so cards scrolled out of
        // view would not be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // A project card has a project_name view and a folder card a folder_name view;
            // whichever exists gives the name.
            TextView name = card.findViewById(R.id.project_name) != null
                    ? card.findViewById(R.id.project_name) : card.findViewById(R.id.folder_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** The image once the image loader's decoding threads have delivered it (up to 5 s). */
    private static Drawable loaded(ImageView view) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about 5 s in all; each round idles the main
        // looper so a result posted back from a decoding thread is applied. Returns null if
        // nothing arrived in that time.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return view.getDrawable();
    }

    private static View card(MainActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        // If no card has the name, indexOf gives -1 and getChildAt returns null, so the caller's
        // findViewById fails at once.
        return list.getChildAt(cardNames(activity).indexOf(name));
    }

    @Test
    public void folderCardOpensTheFolderAndBackGoesUp() {
        MainActivity activity = startWithDrillsFolder();
        // The root lists the folder ahead of the sample project, and Sprint stays hidden inside
        // Drills.
        assertEquals(List.of("Drills", "Sample video"), cardNames(activity));

        card(activity, "Drills").findViewById(R.id.folder_thumbnail).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Drills", activity.currentDirectory.name);
        assertEquals(List.of("Sprint"), cardNames(activity));
        TextView folderTitle = activity.findViewById(R.id.folderNameText);
        assertEquals("Drills", folderTitle.getText().toString());
        // The back button is visible only below the root; at the root it is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());

        activity.findViewById(R.id.btn_back).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("CoachView", activity.currentDirectory.name);
        assertEquals(List.of("Drills", "Sample video"), cardNames(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_back).getVisibility());
        assertFalse(activity.isFinishing());

        // Back at the root folder leaves the app.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void projectCardOpensThePlayerWithItsName() throws Exception {
        // The sample video's frame, as the device's decoder would give it (the shadow's
        // getFrameAtTime() asks for the frame at 1 us).
        Context context = RuntimeEnvironment.getApplication();
        // Builds the sample's android.resource URI so the frame registered below is keyed to that
        // resource's data source.
        Uri sample = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.rec_e);
        // A 40 by 30 frame filled red; the check below reads the centre pixel of whatever bitmap
        // the card ends up showing.
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Registered at time 1, the time the comment above says getFrameAtTime() asks for.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(context, sample), 1, frame);
        MainActivity activity = StartApp.launch().get();
        // Drops the launch's own started activities, so the next one read is the player started by
        // the tap.
        shadowOf(activity).clearNextStartedActivities();
        ImageView thumbnail = card(activity, "Sample video").findViewById(R.id.project_thumbnail);
        Bitmap shown = ((BitmapDrawable) loaded(thumbnail)).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        thumbnail.performClick();
        // The tap starts PlayerActivity for a result, with the card's name as the "video_name"
        // extra and request code 1004.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlayerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Sample video", started.intent.getStringExtra("video_name"));
        assertEquals(1004, started.requestCode);
    }

    @Test
    public void projectWhoseVideoIsGoneShowsThePlaceholderAndOffersToDeleteIt() throws Exception {
        MainActivity activity = startWithDrillsFolder();
        // A video that gives no frame shows the logo instead.
        ImageView sample = card(activity, "Sample video").findViewById(R.id.project_thumbnail);
        // No frame is registered in this test, so once the loader delivers, the sample's thumbnail
        // is the coachview_inverted_transparent drawable.
        assertEquals(R.drawable.coachview_inverted_transparent, shadowOf(loaded(sample)).getCreatedFromResId());
        card(activity, "Drills").findViewById(R.id.folder_thumbnail).performClick();
        ShadowLooper.idleMainLooper();
        ImageView thumbnail = card(activity, "Sprint").findViewById(R.id.project_thumbnail);
        // Sprint's ic_film placeholder is read without waiting in loaded, so it is already set
        // once the folder's cards are laid out.
        assertEquals(R.drawable.ic_film, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        thumbnail.performClick();
        // With the video missing, the tap starts no player and shows the video_not_found dialog
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.video_not_found), shadowOf(dialog).getMessage().toString());
        // The positive button removes Sprint from the project store, deletes Sprint.json and
        // leaves Drills with no cards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        CoachViewApplication app = (CoachViewApplication) activity.getApplicationContext();
        assertFalse(app.projectStore.containsName("Sprint"));
        assertFalse(new File(activity.getFilesDir(), "Sprint.json").exists());
        assertEquals(List.of(), cardNames(activity));
    }

    @Test
    public void searchFiltersFoldersAndProjectsAndClears() {
        MainActivity activity = startWithDrillsFolder();
        // Clicking erase_properties_button shows the search_filter field.
        activity.findViewById(R.id.erase_properties_button).performClick();
        EditText search = activity.findViewById(R.id.search_filter);
        assertEquals(View.VISIBLE, search.getVisibility());

        // Search reaches into folders: with "r", Drills matches by name and Sprint, stored only
        // inside Drills, is listed too, while "Sample video" has no "r" and drops out.
        search.setText("r");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Drills", "Sprint"), cardNames(activity));
        TextView message = activity.findViewById(R.id.browse_files_again);
        // The browse_files_again text is shown while a search is active; when nothing matches it
        // holds browse_no_search_results with the query.
        assertEquals(View.VISIBLE, message.getVisibility());

        search.setText("zzz");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), cardNames(activity));
        assertEquals(activity.getString(R.string.browse_no_search_results, "zzz"), message.getText().toString());

        // A tap outside the search field and the title bar takes the focus from it.
        assertTrue(search.hasFocus());
        // Sets what the activity's getCurrentFocus() returns to the search field before the touch
        // is sent.
        shadowOf(activity).setCurrentFocus(search);
        long now = android.os.SystemClock.uptimeMillis();
        // The press goes through the activity's dispatchTouchEvent at x 10, y 1500, not to the
        // field itself.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 1500, 0));
        assertFalse(search.hasFocus());

        // Clearing empties the field, restores the root's unfiltered cards and makes the message
        // INVISIBLE rather than GONE.
        activity.findViewById(R.id.clear_search_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", search.getText().toString());
        assertEquals(List.of("Drills", "Sample video"), cardNames(activity));
        assertEquals(View.INVISIBLE, message.getVisibility());
    }

    @Test
    public void aFolderFoundBySearchOpensUnfilteredAndRecreationKeepsIt() {
        ActivityController<MainActivity> controller = StartApp.launch();
        MainActivity activity = startWithDrillsFolder(controller);
        activity.findViewById(R.id.erase_properties_button).performClick();
        ((EditText) activity.findViewById(R.id.search_filter)).setText("dri");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Drills"), cardNames(activity));

        // Opening a folder from the results empties both the view model's title and the title
        // bar's search string, so the folder's contents show unfiltered.
        card(activity, "Drills").findViewById(R.id.folder_thumbnail).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", activity.viewModel.title.getValue());
        assertEquals("", activity.titleBar.getSearchString());
        assertEquals(List.of("Sprint"), cardNames(activity));

        // recreate() builds a new activity from the same controller; it comes back in Drills
        // rather than at the root.
        MainActivity again = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Drills", again.currentDirectory.name);
        assertEquals(List.of("Sprint"), cardNames(again));
    }

    @Test
    public void sortMenuSavesTheOrderAndResortsTheList() {
        MainActivity activity = startWithDrillsFolder();
        // Sprint is also linked to the root here, so the root shows two projects and their order
        // can change.
        activity.currentDirectory.addProject("Sprint");
        activity.refreshVideoList();
        ShadowLooper.idleMainLooper();
        // Before sorting Sprint comes ahead of Sample video; after alphabetical sorting the two
        // swap.
        assertEquals(List.of("Drills", "Sprint", "Sample video"), cardNames(activity));

        activity.findViewById(R.id.sort_settings_button).performClick();
        // The sort menu opens from the overflow row whose text contains "Sort"; both menus' rows
        // are read from the popup helper's list.
        clickPopupRow(activity.titleBar.overflowMenu.popupHelper.popup.list, "Sort");
        clickPopupRow(activity.titleBar.sortMenu.popupHelper.popup.list,
                activity.getString(R.string.sort_alphabetical_name));
        ShadowLooper.idleMainLooper();

        // Alphabetical order is saved as 2 under "sort_type_key" in a preferences file of the same
        // name; the default -1 makes a missing value fail.
        assertEquals(2, activity.getSharedPreferences("sort_type_key", 0).getInt("sort_type_key", -1));
        assertEquals(List.of("Drills", "Sample video", "Sprint"), cardNames(activity));
        // The menu names the saved order when it opens again.
        activity.findViewById(R.id.sort_settings_button).performClick();
        // Once saved, the overflow row's text is sort_title formatted with the chosen order's
        // name.
        clickPopupRow(activity.titleBar.overflowMenu.popupHelper.popup.list,
                activity.getString(R.string.sort_title, activity.getString(R.string.sort_alphabetical_name)));
        List<String> rows = StartApp.visibleTexts(activity.titleBar.sortMenu.popupHelper.popup.list);
        assertEquals(rows.toString(), 1, rows.stream().filter(row -> row.startsWith("\u2713")).count());
        // The checked row's text is that prefix, a space and the order name; clickPopupRow fails
        // if no row contains it.
        clickPopupRow(activity.titleBar.sortMenu.popupHelper.popup.list, "\u2713 " + activity.getString(R.string.sort_alphabetical_name));
    }

    /**
     * Clicks the first row whose text contains title, so a short title also matches a longer row;
     * throws AssertionError when none matches. Every child is cast to TextView, so each row must
     * be one.
     */
    private static void clickPopupRow(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().contains(title)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
