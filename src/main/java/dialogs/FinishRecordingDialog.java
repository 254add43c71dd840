/*
 * Builds a two-button alert from the fragment's arguments and its hosting CameraActivity. Save
 * passes the take to save, which records it in the project store, writes the project and links it
 * into the camera's folder. Discard deletes the file at the path. The host must be a
 * CameraActivity, and the fragment must have arguments.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b_2;
import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.CoachViewApplication;

import java.io.File;

import app.project.Folder;
import app.project.Project;
import app.settings.AppSettings;

/**
 * Shown when a take ends while "recording_mode_key" is set: the take at "filepath" is kept as a
 * project in the camera's folder, or discarded.
 */
public class FinishRecordingDialog extends androidx.fragment.app.DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        CameraActivity activity = (CameraActivity) getActivity();
        String path = mArguments.getString("filepath");
        return new AlertDialog.Builder(activity)
                .setTitle(activity.recordingName)
                .setMessage(path)
                .setPositiveButton("Save", (dialog, which) -> save(activity, path))
                .setNegativeButton("Discard", (dialog, which) -> new File(path).delete())
                .create();
    }

    /** Adds the take to the project list and to the folder the camera was opened for. */
    public static void save(CameraActivity activity, String path) {
        CoachViewApplication application = (CoachViewApplication) activity.getApplicationContext();
        b_2 projectStore = application.projectStore;
        Project project = new Project(activity.recordingName, path);
        // readOnly is true only when the video storage setting is exactly 0.
        project.readOnly = AppSettings.getVideoStorage(activity) == 0;
        projectStore.save(project);
        // Two separate saves: one to the application's store and one through the project itself
        // with the activity as context.
        project.save(activity);
        // findFolder may return null, for instance when directoryName matches no stored folder. In
        // that case the take stays only in the project list.
        Folder folder = application.folderStore.findFolder(activity.directoryName);
        if (folder != null) {
            folder.projectNames.add(project.name);
            folder.save(activity);
        }
    }
}
