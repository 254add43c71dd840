/*
 * Robolectric tests of the project card's menu, the tag dialog and the title bar's tag filter.
 * Results are checked against the application's projectStore and tagStore, the project JSON files
 * in the files directory, and shared preferences. Card lookup, popup item clicks and confirm
 * buttons come from FolderJobsTest's helpers. The helpers here reach dialog fragments by tag, read
 * files and find projects by name. Dialogs are always fetched after idling the main looper,
 * because the fragment showing them is committed asynchronously.
 */
package com.sytetor.coachview;

import static com.sytetor.coachview.FolderJobsTest.card;
import static com.sytetor.coachview.FolderJobsTest.clickPopupItem;
import static com.sytetor.coachview.FolderJobsTest.clickPositive;
import static com.sytetor.coachview.FolderJobsTest.createFolder;
import static com.sytetor.coachview.FolderJobsTest.findText;
import static com.sytetor.coachview.FolderJobsTest.listTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.project.Project;

import device.StartApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Filter by tags, the project card menu and the tag list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectMenuAndTagsTest {

    /** The view of the dialog fragment shown under tag. */
    static View dialog(MainActivity activity, String tag) {
        // Idling lets a pending fragment commit land, so findFragmentByTag finds it; the dialog is
        // read directly from the fragment's mDialog field.
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).mDialog.getWindow().getDecorView();
    }

    static String read(File file) {
        // An IOException becomes an AssertionError, so a missing file fails the test and callers
        // need no throws clause. The bytes are decoded with the platform default charset.
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The tag list's row (card) that shows tag. */
    static View tagRow(View dialog, String tag) {
        // The row is two parents above the text view, so this depends on the row layout's nesting.
        return (View) findText(dialog, tag).getParent().getParent();
    }

    /**
     * Taps the card's menu button, then the popup item whose title is item.
     */
    static void openProjectMenu(MainActivity activity, String project, String item) {
        card(activity, project).findViewById(R.id.context_menu).performClick();
        clickPopupItem(item);
    }

    static Project project(MainActivity activity, String name) {
        // A linear scan that returns the first project whose name matches exactly, or null if none
        // does.
        for (Object project : ((CoachViewApplication) activity.getApplication()).projectStore.projects) {
            if (((Project) project).name.equals(name)) {
                return (Project) project;
            }
        }
        return null;
    }

    /** Taps tags in the title bar's tag filter and closes it with Done. */
    static void filterBy(MainActivity activity, String menuTitle, String... tags) {
        // The filter's popup title includes the current filter, so callers pass it as shown, e.g.
        // "Filter by tags: Filmed".
        activity.findViewById(R.id.sort_settings_button).performClick();
        clickPopupItem(menuTitle);
        for (String tag : tags) {
            // The dialog is looked up again on every tap, idling each time.
            tagRow(dialog(activity, "tag_sort_dialog"), tag).performClick();
        }
        findText(dialog(activity, "tag_sort_dialog"), "Done").performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tagFilterIsSavedAndShowsOnlyProjectsWithTheTag() {
        MainActivity activity = StartApp.launch().get();
        // The sample gets the Filmed tag first, through the tag dialog; cancel closes it and keeps
        // the change.
        openProjectMenu(activity, "Sample video", "Tags");
        tagRow(dialog(activity, "tags_dialog_fragment_tag"), "Filmed").performClick();
        dialog(activity, "tags_dialog_fragment_tag").findViewById(R.id.dialog_cancel_button).performClick();

        filterBy(activity, "Filter by tags", "Filmed");
        // The selection is stored as a string set, in the preference file "tag_list_key" under the
        // same key.
        Set<String> saved = activity.getSharedPreferences("tag_list_key", Context.MODE_PRIVATE).getStringSet("tag_list_key", null);
        assertEquals(Set.of("Filmed"), saved);
        assertTrue(listTexts(activity).toString(), listTexts(activity).contains("Sample video"));

        // Filtering by a tag the sample lacks hides it, and Clear shows it again.
        filterBy(activity, "Filter by tags: Filmed", "Filmed", "Practice");
        assertEquals(List.of(), listTexts(activity));
        activity.findViewById(R.id.sort_settings_button).performClick();
        clickPopupItem("Filter by tags: Practice");
        // Clear empties the selection and Done applies it.
        findText(dialog(activity, "tag_sort_dialog"), "Clear").performClick();
        findText(dialog(activity, "tag_sort_dialog"), "Done").performClick();
        assertTrue(listTexts(activity).toString(), listTexts(activity).contains("Sample video"));
    }

    @Test
    public void projectMenuSharesPinsTagsRenamesMovesAndDeletes() {
        MainActivity activity = StartApp.launch().get();
        // Team is the target folder for the move later in this test.
        createFolder(activity, "Team");

        openProjectMenu(activity, "Sample video", "Share");
        // The sample video can't be shared, which is reported by a toast.
        assertEquals(activity.getString(R.string.sample_video_not_shareable), ShadowToast.getTextOfLatestToast());

        // Pin toggles the project's pinned flag, and the menu item then reads Unpin.
        openProjectMenu(activity, "Sample video", "Pin");
        assertTrue(project(activity, "Sample video").pinned);
        openProjectMenu(activity, "Sample video", "Unpin");
        assertFalse(project(activity, "Sample video").pinned);

        openProjectMenu(activity, "Sample video", "Tags");
        tagRow(dialog(activity, "tags_dialog_fragment_tag"), "Filmed").performClick();
        dialog(activity, "tags_dialog_fragment_tag").findViewById(R.id.dialog_cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        // After the tag dialog closes, the card shows the new tag.
        assertTrue(StartApp.visibleTexts(card(activity, "Sample video")).contains("Filmed"));

        openProjectMenu(activity, "Sample video", "Rename");
        // The rename dialog is shown under an empty tag.
        EditText name = dialog(activity, "").findViewById(R.id.rename_Project_ET);
        name.setText("Warmup");
        // The IME done action commits the new name without a button tap.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertTrue(listTexts(activity).toString(), listTexts(activity).contains("Warmup"));
        // Renaming moves the JSON file to the new name and rewrites project_names to "Warmup:".
        assertTrue(new File(activity.getFilesDir(), "Warmup.json").exists());
        assertFalse(new File(activity.getFilesDir(), "Sample video.json").exists());
        assertEquals("Warmup:", PreferenceManager.getDefaultSharedPreferences(activity).getString("project_names", ""));

        // Moving into Team takes the project off the top-level list; opening the folder brings it
        // back into view.
        openProjectMenu(activity, "Warmup", "Move");
        View picker = dialog(activity, "move_to_tag");
        findText(picker, "Team").performClick();
        picker.findViewById(R.id.folder_list_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(listTexts(activity).toString(), listTexts(activity).contains("Warmup"));
        card(activity, "Team").findViewById(R.id.folder_thumbnail).performClick();

        // Delete asks for confirmation, then removes the project from the store, the list and the
        // disk.
        openProjectMenu(activity, "Warmup", "Delete");
        clickPositive();
        assertNull(project(activity, "Warmup"));
        assertEquals(List.of(), listTexts(activity));
        assertFalse(new File(activity.getFilesDir(), "Warmup.json").exists());
    }

    @Test
    public void shareOffersAReceivedVideoThroughTheFileProvider() throws Exception {
        ActivityController<MainActivity> controller = StartApp.launch();
        MainActivity activity = controller.get();
        // A received content URI serving three bytes is delivered as an ACTION_SEND intent, and
        // pause and resume make the activity handle it.
        Uri received = Uri.parse("content://gallery/clip.mp4");
        shadowOf(activity.getContentResolver()).registerInputStream(received, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, received));
        controller.pause().resume();
        Project shared = null;
        // The loop keeps the last project flagged as shared.
        for (Object project : ((CoachViewApplication) activity.getApplication()).projectStore.projects) {
            shared = ((Project) project).shared ? (Project) project : shared;
        }
        // A resolver is registered for video/mp4 sends, so the chooser has a target.
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "some.player";
        player.activityInfo.name = "some.player.Receive";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/mp4"), player);

        openProjectMenu(activity, shared.name, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider URI under files/videos that ends in the video file's name.
        assertEquals("content://com.sytetor.coachview.provider/files/videos/" + new File(shared.videoPath).getName(), stream.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the provider yields the three bytes that were received.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(3, in.readAllBytes().length);
        }

        // Renaming it to the sample's name is refused.
        openProjectMenu(activity, shared.name, "Rename");
        EditText name = dialog(activity, "").findViewById(R.id.rename_Project_ET);
        name.setText("Sample video");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        // The refusal is a projExists toast, and the file keeps its old name.
        assertEquals(activity.getString(R.string.projExists), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(activity.getFilesDir(), shared.name + ".json").exists());
    }

    @Test
    public void tagListAddsSearchesAndDeletesTagsEverywhere() {
        MainActivity activity = StartApp.launch().get();
        openProjectMenu(activity, "Sample video", "Tags");
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tags_dialog_fragment_tag")).mDialog;
        EditText tag = dialog.findViewById(R.id.tag_text_field);
        // The IME done action in the text field adds the tag.
        tag.setText("sprint");
        tag.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        CoachViewApplication app = (CoachViewApplication) activity.getApplication();
        assertTrue(app.tagStore.tags.contains("sprint"));
        // A tag whose lower-case form is stored adds no second one.
        tag.setText("Sprint");
        // After the save button is tapped with "Sprint", there are still seven tags, and the
        // project holds only "sprint".
        dialog.findViewById(R.id.save_tag_button).performClick();
        assertEquals(7, app.tagStore.tags.size());
        assertEquals(List.of("sprint"), project(activity, "Sample video").tags);
        // Closing the list saves the project.
        dialog.findViewById(R.id.dialog_cancel_button).performClick();
        // The saved JSON now contains the tag.
        assertTrue(read(new File(activity.getFilesDir(), "Sample video.json")).contains("sprint"));

        openProjectMenu(activity, "Sample video", "Tags");
        dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tags_dialog_fragment_tag")).mDialog;
        ((EditText) dialog.findViewById(R.id.tag_search_field)).setText("spr");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("sprint", "Delete"), StartApp.visibleTexts(dialog.findViewById(R.id.tags_list)));

        // Deleting the tag and confirming removes it from the tag store, from the project and from
        // the saved file.
        StartApp.press(tagRow(dialog.getWindow().getDecorView(), "sprint"), "Delete");
        clickPositive();
        assertFalse(app.tagStore.tags.contains("sprint"));
        assertFalse(project(activity, "Sample video").tags.contains("sprint"));
        assertFalse(read(new File(activity.getFilesDir(), "Sample video.json")).contains("sprint"));

        // Closing the dialog saves the tags, so project_tags no longer mentions the deleted tag.
        dialog.findViewById(R.id.dialog_cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getString("project_tags", "").contains("sprint"));
    }
}
