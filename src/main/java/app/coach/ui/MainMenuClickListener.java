/*
 * Handles clicks on the main screen's buttons, choosing what to do from the mode fixed when the
 * listener is built. It acts through the MainActivity it holds and through the project and folder
 * stores kept on CoachViewApplication. Import and record first make sure the needed permissions
 * are granted and otherwise ask for them, using a separate request code for each case. The
 * folder-picker and delete cases gather the names of selected projects and folders. They then hand
 * those names either to a dialog fragment as arguments or to DeleteSelectionListener, which runs
 * when the user confirms.
 */
package app.coach.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.dialogs.FolderListFragment;
import app.dialogs.NewFolderFragment;
import app.project.Folder;
import app.project.Project;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.MainActivity;

import java.util.ArrayList;

import analytics.Analytics;
import compat.PermissionRequester;
import content.PermissionChecker;
import androidx.appcompat.app.AlertDialog;

/**
 * Mode picks the action: 0 import, 1 record, 2 new folder, 3 folder picker, 4 confirmation handled
 * by DeleteSelectionListener, 5 leave multi-select, 6 store page, anything else back.
 */
public final class MainMenuClickListener implements View.OnClickListener
{

	// selects which main screen button this listener serves
	public final int mode;
	/**
	 * Host activity for every action; it also supplies the application context used to reach the
	 * shared stores.
	 */
	public final MainActivity activity;

	public MainMenuClickListener(MainActivity activity, int mode)
	{
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Declared outside the switch, but only case 4 counts with it.
		int selectedFolderCount = 0;
		// Every case uses VideoDefault, so cases 0 to 2 all mark the same tutorial as shown,
		// whichever button was pressed.
		TutorialType tutorialType = TutorialType.VideoDefault;
		switch (this.mode) {
		case 0: {
			Analytics.logEvent(this.activity, "user_action", "button_pressed", "import_project");
			((CoachViewApplication) this.activity.getApplicationContext()).tutorialManager.markTutorialShown(this.activity.getSupportFragmentManager(), tutorialType);
			// A result of 0 is PackageManager.PERMISSION_GRANTED. Above API 28 the storage write
			// permission is not checked at all, so on API 30 the import goes ahead at once.
			if (PermissionChecker.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || Build.VERSION.SDK_INT > 28) {
				this.activity.importVideo();
				return;
			}
			// Request code 1005 tells the activity's permission result that import asked. Record
			// uses 1006 and 1007.
			PermissionRequester.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1005);
			return;
		}
		case 1: {
			Analytics.logEvent(this.activity, "user_action", "button_pressed", "record_project");
			((CoachViewApplication) this.activity.getApplicationContext()).tutorialManager.markTutorialShown(this.activity.getSupportFragmentManager(), tutorialType);
			// Only one permission is requested per click. Storage comes before camera, so on API
			// 28 with neither granted the first click asks only for storage.
			if (PermissionChecker.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && Build.VERSION.SDK_INT <= 28) {
				PermissionRequester.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1006);
			} else if (PermissionChecker.checkSelfPermission(this.activity, "android.permission.CAMERA") != 0) {
				PermissionRequester.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 1007);
			} else {
				this.activity.recordVideo();
			}
			return;
		}
		case 2: {
			Analytics.logEvent(this.activity, "user_action", "button_pressed", "create_folder");
			((CoachViewApplication) this.activity.getApplicationContext()).tutorialManager.markTutorialShown(this.activity.getSupportFragmentManager(), tutorialType);
			new NewFolderFragment().show(this.activity.getSupportFragmentManager(), "create_folder_dialog");
			// Forces the show() transaction to run now instead of on a later main-thread pass.
			this.activity.getSupportFragmentManager().executePendingTransactions();
			return;
		}
		case 3: {
			FolderListFragment fragment = new FolderListFragment();
			Bundle bundle = new Bundle();
			// Here the TagManager's tags list is cast to Folder items. It is searched in full, not
			// just the current directory.
			TagManager folderManager = ((CoachViewApplication) this.activity.getApplicationContext()).folderStore;
			ArrayList<String> folderNames = new ArrayList<>();
			ArrayList selectedFolders = new ArrayList<>();
			// Selected folders and projects are passed on as the
			// selection; here folders come from all of tags, not only the current directory.
			for (Folder folder : (ArrayList<Folder>) folderManager.tags) {
				if (folder.selected) {
					selectedFolders.add(folder);
				}
			}
			for (Folder folder : (ArrayList<Folder>) selectedFolders) {
				folderNames.add(folder.name);
			}
			com.google.android.gms.internal.measurement.b_2 projectStore = ((CoachViewApplication) this.activity.getApplicationContext()).projectStore;
			ArrayList<String> projectNames = new ArrayList<>();
			for (Project project : (ArrayList<Project>) projectStore.projects) {
				if (project.selected) {
					projectNames.add(project.name);
				}
			}
			// The selection is passed to the picker only as names, under the keys "folders" and
			// "projects".
			bundle.putStringArrayList("folders", folderNames);
			bundle.putStringArrayList("projects", projectNames);
			fragment.setArguments(bundle);
			fragment.show(this.activity.getSupportFragmentManager(), "move_to_tag");
			// Without running the pending show() transaction first, the fragment would not have
			// created its dialog yet, and getDialog() in the next step could return null.
			this.activity.getSupportFragmentManager().executePendingTransactions();
			fragment.getDialog().setOnDismissListener(new listeners.ActivityDismissListener(1, this.activity));
			return;
		}
		case 4: {
			ArrayList projectNames = new ArrayList<>();
			ArrayList folderNames = new ArrayList<>();
			com.google.android.gms.internal.measurement.b_2 projectStore = ((CoachViewApplication) this.activity.getApplicationContext()).projectStore;
			TagManager folderManager = ((CoachViewApplication) this.activity.getApplicationContext()).folderStore;
			// Projects are counted across the whole store.
			int selectedProjectCount = 0;
			for (Project project : (ArrayList<Project>) projectStore.projects) {
				if (project.selected) {
					selectedProjectCount++;
					projectNames.add(project.name);
				}
			}
			// Folders, unlike case 3, are counted only among the current directory's folders. A
			// selected folder that lives elsewhere is neither counted nor passed on for deletion.
			for (Folder folder : (ArrayList<Folder>) this.activity.currentDirectory.getSortedFolders(this.activity)) {
				if (folder.selected) {
					selectedFolderCount++;
					folderNames.add(folder.name);
				}
			}
			int selectedCount = selectedFolderCount + selectedProjectCount;
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, 2132082989).setTitle(this.activity.getString(2132017281));
			Resources resources = this.activity.getResources();
			// The count is passed twice: once to choose the plural form and once as the format
			// argument. For example, 1 project and 2 folders give 3.
			String quantityString = resources.getQuantityString(2131886080, selectedCount, selectedCount);
			// Writes the message into the builder's P params, the same field setMessage fills.
			builder.P.mMessage = quantityString;
			// The confirm button gets both stores and the two name lists. The dialog itself
			// changes nothing.
			builder.setPositiveButton(this.activity.getString(2132017731), new DeleteSelectionListener(this.activity, projectStore, folderManager, projectNames, folderNames));
			builder.setNegativeButton(this.activity.getString(android.R.string.cancel), new ConstantDialogClickListener(1));
			builder.show();
			return;
		}
		case 5: {
			// Leaves multi-select first, then refreshes the list so the selection state is
			// redrawn.
			this.activity.setMultiSelectMode(false);
			this.activity.refreshVideoList();
			return;
		}
		case 6: {
			String packageName = this.activity.getApplicationContext().getPackageName();
			// store type 2 is the Amazon app store
			if (CoachViewApplication.getVersion() == 2) {
				// The store app's own URI scheme is tried first. ActivityNotFoundException means
				// no installed app handles it, and the matching web page is opened instead.
				try {
					this.activity.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("amzn://apps/android?p=" + packageName)));
				} catch (ActivityNotFoundException e) {
					this.activity.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName)));
				}
			} else {
				try {
					this.activity.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("market://details?id=" + packageName)));
				} catch (ActivityNotFoundException e) {
					this.activity.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
				}
			}
			return;
		}
		default: {
			// Any other mode acts like the system back button through the activity's dispatcher.
			this.activity.getOnBackPressedDispatcher().onBackPressed();
			return;
		}
		}
	}
}
