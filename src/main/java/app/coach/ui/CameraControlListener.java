/*
 * Handles three camera-screen buttons for a CameraActivity, with the int kind picking the branch:
 * 0 toggles recording, 1 switches cameras and any other value toggles audio recording. Each branch
 * reads and writes the activity's fields directly, such as recording, the timer fields, zoomLevel
 * and backCamera, and then calls the activity's own methods to reopen the camera or refresh the
 * controls. Stopping a recording either hands the file to a finish dialog or, when that mode is
 * off, creates and saves a project for it straight away.
 */
package app.coach.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.core.DispatchTask;
import dialogs.FinishRecordingDialog;
import app.project.Folder;
import app.project.Project;
import app.settings.AppSettings;

import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.R;
import com.google.android.gms.internal.measurement.b_2;

public final class CameraControlListener implements View.OnClickListener {
    public final int kind;
    public final CameraActivity activity;

    public CameraControlListener(CameraActivity act, int type) {
        this.kind = type;
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                CameraActivity self = this.activity;

                // The record button is disabled, and a DispatchTask holding this listener is
                // posted on a new Handler to run 1000 ms later.
                View recordBtn = self.findViewById(R.id.record_fab);
                recordBtn.setEnabled(false);
                (new Handler()).postDelayed(new DispatchTask(9, this), 1000);

                // Toggle recording state
                self.recording = !self.recording;
                // The flag is flipped before anything else, so from here on true means a recording
                // is being started and false means one is being stopped.
                self.updateRecordButtonTint();
                self.updateControlsVisibility();
                if (self.recording) {
                    if (b_2.hasStoragePermission(self)) {
                        // Lock the current orientation while recording
                        self.setRequestedOrientation(14);

                        try {
                            // If setting up the recorder, creating the session or posting the zoom
                            // runnable throws, the catch unlocks orientation and restores the flag
                            // and controls, so the screen shows it is not recording.
                            CameraActivity.setUpMediaRecorder(self);
                            CameraActivity.createRecordingSession(self);
                            self.mainHandler.post(self.zoomRunnable);
                        } catch (Exception e) {
                            // Release the orientation lock
                            self.setRequestedOrientation(-1);

                            // Make sure these values are set correctly if an exception occurs
                            self.recording = false;
                            self.updateRecordButtonTint();
                            self.updateControlsVisibility();
                        }
                    } else {
                        // Without storage permission the start is undone: the zoom callback is
                        // removed and both timer fields are zeroed.
                        self.recording = false;
                        self.updateRecordButtonTint();
                        self.updateControlsVisibility();

                        // Remove any pending callbacks
                        self.mainHandler.removeCallbacks(self.zoomRunnable);
                        self.recordElapsedMillis = 0;
                        self.recordStartMillis = 0;
                    }
                } else {
                    // Stopping stops and then resets the recorder, zeroes the timers, and releases
                    // and reopens the camera.
                    self.mediaRecorder.stop();
                    self.mediaRecorder.reset();
                    self.recording = false;
                    self.recordElapsedMillis = 0;
                    self.recordStartMillis = 0;

                    self.releaseCamera();

                    // Resume the preview
                    self.openCamera();

                    SharedPreferences prefs = self.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
                    // The recording_mode_key preference defaults to true, so the finish dialog is
                    // shown unless the preference was turned off.
                    if (prefs.getBoolean("recording_mode_key", true)) {
                        FinishRecordingDialog dialog = new FinishRecordingDialog();
                        Bundle args = new Bundle();
                        args.putString("filepath", self.outputUri.toString());
                        dialog.setArguments(args);
                        dialog.show(self.getSupportFragmentManager(), "finish_recording_dialog");
                        // executePendingTransactions commits the show at once, so the dialog
                        // exists before its dismiss listener is set. The preview is hidden while
                        // the dialog is up, and orientation stays locked on this path.
                        self.getSupportFragmentManager().executePendingTransactions();
                        self.previewContainer.setVisibility(View.INVISIBLE);
                        dialog.mDialog.setOnDismissListener(new DismissListener(1, this));
                    } else {
                        // Release the orientation lock
                        self.setRequestedOrientation(-1);

                        String folderName = self.directoryName;
                        Uri uri = self.outputUri;
                        String name = self.recordingName;

                        // Create a new project and add it to the project list
                        b_2 projectStore = ((CoachViewApplication) self.getApplicationContext()).projectStore;
                        Project project = new Project(name, uri.toString());
                        // The project is marked read-only when the video storage setting is 0, the
                        // same value that triggers the media scan below.
                        project.readOnly = AppSettings.getVideoStorage(self) == 0;
                        projectStore.save(project);
                        project.save(self);

                        // Add new project to selected folder
                        Folder folder = ((CoachViewApplication) self.getApplicationContext()).folderStore.findFolder(folderName);
                        // When no folder has the recording's directory name, the project is still
                        // saved but is added to no folder.
                        if (folder != null) {
                            folder.projectNames.add(project.name);
                            folder.save(self);
                        }
                    }

                    // Let the media scanner pick up the new video
                    if (AppSettings.getVideoStorage(self) == 0) {
                        MediaScannerConnection.scanFile(self, new String[] { self.outputUri.toString() }, null, new MediaScanListener(0));
                    }
                }
                break;
            case 1:
                self = this.activity;

                // Switch camera
                self.backCamera = !self.backCamera;

                // The camera is released and reopened after backCamera flips, and zoom is reset to
                // 1.0 and applied along with the crop region only after the reopen.
                self.releaseCamera();
                self.openCamera();
                // Reset digital zoom
                self.zoomLevel = 1.0F;
                self.setZoom(self.zoomLevel);
                self.updateCropRegion();
                break;
            default:
                // Any kind other than 0 or 1 inverts the stored record-audio setting.
                self = this.activity;

                // Toggle record sound
                self.setAudioEnabled(!AppSettings.isRecordAudio(self));
        }
    }
}
