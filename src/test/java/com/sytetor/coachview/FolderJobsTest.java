/*
 * Drives folder work on the main list through the real screen: creating a folder from the add
 * button, multi-select moves and deletes, and the rename and delete entries of a folder card's
 * popup menu. Each test launches MainActivity with StartApp, whose list starts with a project
 * named "Sample video" in the root folder "CoachView". Helpers find cards and popup rows by their
 * shown text, idling the main looper first so pending list updates are laid out. Checks reach past
 * the screen into the application's folder store, the default preferences folder_names and
 * project_names, and the json files in the files directory.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.FolderListFragment;
import app.dialogs.NewFolderFragment;

import device.StartApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** New folder, multi-select delete and move, and the folder card menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderJobsTest {

    /** The main list's card that shows text, or null. */
    static View card(MainActivity activity, String text) {
        // Idling first lets queued adapter updates lay out, or a card just added or removed would
        // be missed; only laid-out children are searched, so a card off screen also gives null.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts the main list shows. */
    static List<String> listTexts(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        // The texts of every row in list order, so tests can compare whole lists such as Home then
        // Sample video.
        return StartApp.visibleTexts(activity.findViewById(R.id.main_recycler_view));
    }

    /** Taps the row titled title in the newest window that shows it (the popup menu). */
    static void clickPopupItem(String title) {
        // Windows are searched newest first, because the popup menu is added after the activity's
        // window and the same title could appear beneath it.
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View row = null;
        for (int i = windows.size() - 1; row == null && i >= 0; i--) {
            row = findText(windows.get(i), title);
        }
        // Failing here with the title gives a clearer message than a NullPointerException on the
        // click.
        assertTrue(title + " not shown", row != null);
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first, parent before children, returning the first TextView whose text matches
     * exactly, or null when none does.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickPositive() {
        // Uses the most recently shown AlertDialog, so it must follow straight after the action
        // that opened the confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the new-folder dialog with the add button and types name into it. */
    static NewFolderFragment typeNewFolder(MainActivity activity, String name) {
        activity.findViewById(R.id.btn_add).performClick();
        // It is found without idling, so the fragment is already attached when the click returns.
        NewFolderFragment dialog = (NewFolderFragment) activity.getSupportFragmentManager().findFragmentByTag("create_folder_dialog");
        dialog.nameField.setText(name);
        return dialog;
    }

    static void createFolder(MainActivity activity, String name) {
        typeNewFolder(activity, name).mDialog.findViewById(R.id.createButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void renameFolder(MainActivity activity, String folder, String newName) {
        card(activity, folder).findViewById(R.id.folder_menu).performClick();
        clickPopupItem("Rename");
        // The rename field is confirmed with the keyboard's done action rather than a button.
        EditText name = ProjectMenuAndTagsTest.dialog(activity, "rename_folder_dialog").findViewById(R.id.rename_Folder_ET);
        name.setText(newName);
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newFolderIsCreatedInTheCurrentFolderAndDuplicatesAndSeparatorsAreRefused() {
        MainActivity activity = StartApp.launch().get();
        activity.findViewById(R.id.btn_add).performClick();
        NewFolderFragment dialog = (NewFolderFragment) activity.getSupportFragmentManager().findFragmentByTag("create_folder_dialog");
        View create = dialog.mDialog.findViewById(R.id.createButton);
        // The create button starts disabled and stays so while the name is empty.
        assertFalse(create.isEnabled());

        // Appends are judged one at a time: "/" and "U17/Day 2" hold a separator and are refused
        // whole with a toast, while the earlier "Drills" stays.
        dialog.nameField.append("Drills");
        dialog.nameField.append("/");
        dialog.nameField.append("U17/Day 2");
        assertEquals("Drills", dialog.nameField.getText().toString());
        assertEquals(activity.getString(R.string.invalid_name_character), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isEnabled());
        dialog.nameField.setText("");
        assertFalse(create.isEnabled());
        dialog.nameField.setText("Drills");
        create.performClick();
        ShadowLooper.idleMainLooper();

        // A new folder shows in four places: the list, the folder_names preference, a name plus
        // "_folder.json" file and the current folder's folderNames.
        assertTrue(listTexts(activity).toString(), listTexts(activity).contains("Drills"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString("folder_names", "").contains("Drills"));
        assertTrue(new File(activity.getFilesDir(), "Drills_folder.json").exists());
        assertTrue(activity.currentDirectory.folderNames.contains("Drills"));

        // The same name again is refused with a toast; the dialog stays open.
        NewFolderFragment again = typeNewFolder(activity, "Drills");
        // The duplicate goes in through the done key; the size check proves no second folder was
        // added.
        again.nameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.folder_name_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(again.mDialog.isShowing());
        assertEquals(1, activity.currentDirectory.folderNames.size());
    }

    @Test
    public void multiSelectMovesTheSampleIntoAFolderThenDeletesIt() {
        MainActivity activity = StartApp.launch().get();
        createFolder(activity, "Team");

        // A long press on a project's thumbnail starts multi-select with that project chosen; Move
        // then opens the picker tagged move_to_tag.
        card(activity, "Sample video").findViewById(R.id.project_thumbnail).performLongClick();
        assertTrue(activity.multiSelectMode);
        StartApp.press(activity.getWindow().getDecorView(), "Move");
        View picker = ProjectMenuAndTagsTest.dialog(activity, "move_to_tag");
        findText(picker, "Team").performClick();
        ShadowLooper.idleMainLooper();
        picker.findViewById(R.id.folder_list_ok_button).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(listTexts(activity).toString(), listTexts(activity).contains("Sample video"));
        // A plain click on a folder thumbnail opens it as the current directory.
        card(activity, "Team").findViewById(R.id.folder_thumbnail).performClick();
        assertEquals("Team", activity.currentDirectory.name);
        assertTrue(listTexts(activity).toString(), listTexts(activity).contains("Sample video"));

        card(activity, "Sample video").findViewById(R.id.project_thumbnail).performLongClick();
        // In multi-select, btn_add_folder deletes the selection after a confirmation; afterwards
        // multi-select ends, the json file is gone and project_names is empty.
        activity.findViewById(R.id.btn_add_folder).performClick();
        clickPositive();
        assertFalse(activity.multiSelectMode);
        assertEquals(List.of(), listTexts(activity));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("project_names", ""));
        assertFalse(new File(activity.getFilesDir(), "Sample video.json").exists());
    }

    @Test
    public void multiSelectMovesAFolderIntoAnotherThenDeletesSelectedFolders() {
        MainActivity activity = StartApp.launch().get();
        createFolder(activity, "Away");
        createFolder(activity, "Home");

        // Deselecting the only selected folder leaves multi-select.
        card(activity, "Away").findViewById(R.id.folder_thumbnail).performLongClick();
        assertTrue(activity.multiSelectMode);
        // A second long press on the same card deselects it, and with nothing selected
        // multi-select ends.
        card(activity, "Away").findViewById(R.id.folder_thumbnail).performLongClick();
        assertFalse(activity.multiSelectMode);

        card(activity, "Away").findViewById(R.id.folder_thumbnail).performLongClick();
        // In multi-select, btn_record opens the move picker, which leaves out the selected folder,
        // so it cannot be its own destination.
        activity.findViewById(R.id.btn_record).performClick();
        View picker = ProjectMenuAndTagsTest.dialog(activity, "move_to_tag");
        assertEquals(null, findText(picker, "Away"));
        findText(picker, "Home").performClick();
        picker.findViewById(R.id.folder_list_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        // Moving sets the folder's parentName; the root list then shows Home before the project.
        assertEquals("Home", ((CoachViewApplication) activity.getApplication()).folderStore.findFolder("Away").parentName);
        assertEquals(List.of("Home", "Sample video"), listTexts(activity));

        createFolder(activity, "Gym");
        card(activity, "Gym").findViewById(R.id.folder_thumbnail).performLongClick();
        // While multi-select is on, a plain click adds a second folder to the selection instead of
        // opening it, so the prompt counts two items.
        card(activity, "Home").findViewById(R.id.folder_thumbnail).performClick();
        activity.findViewById(R.id.btn_add_folder).performClick();
        assertEquals("Delete 2 selected items?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickPositive();
        assertEquals(List.of("Sample video"), listTexts(activity));
        // Deleting Home also took Away, which lay inside it, so only the root's entry is left in
        // folder_names.
        assertEquals("CoachView:", PreferenceManager.getDefaultSharedPreferences(activity).getString("folder_names", ""));
    }

    @Test
    public void moveDialogGivenNamesThatMatchNothingMovesTheRestAndCloses() {
        MainActivity activity = StartApp.launch().get();
        createFolder(activity, "Team");
        // The fragment is built directly with names that match nothing; those are skipped, the
        // real project moves and the dialog still closes.
        FolderListFragment mover = new FolderListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("folders", new ArrayList<>(List.of("Gone")));
        args.putStringArrayList("projects", new ArrayList<>(List.of("Gone video", "Sample video")));
        mover.setArguments(args);
        mover.show(activity.getSupportFragmentManager(), "move_to_tag");
        View picker = ProjectMenuAndTagsTest.dialog(activity, "move_to_tag");
        // The dialog is kept before OK so the check below looks at this same instance.
        Dialog shown = mover.mDialog;
        findText(picker, "Team").performClick();
        picker.findViewById(R.id.folder_list_ok_button).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(shown.isShowing());
        assertEquals(List.of("Sample video"), ((CoachViewApplication) activity.getApplication()).folderStore.findFolder("Team").projectNames);
    }

    @Test
    public void folderMenuRenamesAFolderWithItsChildrenThenDeletesIt() {
        MainActivity activity = StartApp.launch().get();
        createFolder(activity, "Team");
        card(activity, "Team").findViewById(R.id.folder_thumbnail).performClick();
        createFolder(activity, "Drills");
        activity.findViewById(R.id.btn_back).performClick();
        ShadowLooper.idleMainLooper();

        // The refusal covers any folder, not just siblings: Drills sits inside Team, yet renaming
        // Team to Drills gives the folderExists toast and Team keeps its name.
        renameFolder(activity, "Team", "Drills");
        assertEquals(activity.getString(R.string.folderExists), ShadowToast.getTextOfLatestToast());
        assertTrue(listTexts(activity).toString(), listTexts(activity).contains("Team"));

        renameFolder(activity, "Team", "Squad");

        assertTrue(listTexts(activity).toString(), listTexts(activity).contains("Squad"));
        // The rename moves the json file to the new name and repoints the child's parentName, so
        // Drills stays inside the renamed folder.
        assertFalse(new File(activity.getFilesDir(), "Team_folder.json").exists());
        assertTrue(new File(activity.getFilesDir(), "Squad_folder.json").exists());
        assertEquals("Squad", ((CoachViewApplication) activity.getApplication()).folderStore.findFolder("Drills").parentName);

        // The sample project goes into Squad through its own card menu so the delete below has a
        // project to remove.
        ProjectMenuAndTagsTest.openProjectMenu(activity, "Sample video", "Move");
        View picker = ProjectMenuAndTagsTest.dialog(activity, "move_to_tag");
        findText(picker, "Squad").performClick();
        picker.findViewById(R.id.folder_list_ok_button).performClick();

        // Deleting the folder removes its subfolder and its project.
        card(activity, "Squad").findViewById(R.id.folder_menu).performClick();
        // Deleting from the card menu takes everything beneath: Drills leaves the store, and the
        // sample's json file and project_names entry go too.
        clickPopupItem("Delete");
        assertEquals("Delete the folder \"Squad\" with all it holds?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickPositive();
        assertFalse(new File(activity.getFilesDir(), "Sample video.json").exists());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("project_names", ""));
        assertFalse(listTexts(activity).toString(), listTexts(activity).contains("Squad"));
        assertEquals(null, ((CoachViewApplication) activity.getApplication()).folderStore.findFolder("Drills"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getString("folder_names", "").contains("Squad"));
    }
}
