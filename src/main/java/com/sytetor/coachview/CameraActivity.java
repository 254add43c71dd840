/*
 * Runs a video capture screen: a camera2 device is opened by lens facing, its frames are shown on
 * a TextureView, and a MediaRecorder writes an MP4 into the current project folder. State lives in
 * public fields that the helper callbacks built with this activity read and write, such as the
 * camera device, session, request builder, recorder and recording flag. onResume starts a
 * background HandlerThread that every camera call and session callback uses, and onPause stops any
 * recording, releases the camera and quits that thread. openCamera must run before
 * setUpMediaRecorder and updateTextureTransform, because both read cameraCharacteristics.
 * setUpMediaRecorder must run before createRecordingSession, which takes the recorder's input
 * surface. Zoom is applied by cropping the sensor's active array in the repeating capture request.
 */
package com.sytetor.coachview;

import codeless.ViewUtils;

import util.ScreenUtils;

import app.settings.AppSettings;

import callbacks.ResultCallback;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.ResultContract;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackPressedCallback;

import com.google.android.gms.internal.measurement.b_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core.DispatchTask;

import app.project.Folder;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.coach.ui.CameraControlListener;
import app.coach.ui.CameraDeviceCallback;
import app.coach.ui.CameraDialogClickListener;
import app.coach.ui.ConstantDialogClickListener;
import app.coach.ui.PreviewTextureListener;
import app.coach.ui.RecordingSessionCallback;
import app.coach.ui.TabSelectionListener;
import app.coach.ui.ZoomListener;

import actions.ButtonClickListener;
import listeners.ViewTouchListener;

public class CameraActivity extends AppCompatActivity {

    /**
     * Maps the Surface.ROTATION_* constants to degrees (0, 90, 180, 270). The recorder's
     * orientation hint and the preview transform both look up the display rotation here.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    public String directoryName;
    public boolean recording = false;
    public CameraDevice cameraDevice;
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;
    public MediaRecorder mediaRecorder;
    public TextureView previewTexture;
    public Size previewSize;
    public Uri outputUri;
    public Rect cropRegion;
    /**
     * Starting value only: openCamera replaces it with the chosen camera's
     * SCALER_AVAILABLE_MAX_DIGITAL_ZOOM.
     */
    public float maxZoom = 12;
    public String recordingName;
    public FrameLayout previewContainer;
    public TabLayout modeTabs;
    /**
     * A set flag opens the back-facing lens and a cleared one the front-facing lens (see
     * openCamera). It is set by default; the saved state keeps it under "is_front_camera_key".
     */
    public boolean backCamera = true;
    /** Set when onPause released the camera mid-recording, so that onResume opens it again. */
    public boolean reopenCamera;
    /**
     * Kept so that onResume can dismiss a permission dialog that is still showing.
     */
    public AlertDialog permissionDialog;
    public boolean highSpeedMode = false;
    /**
     * Default of 120, saved and restored under "slowmo_fps_key".
     */
    public int slowmoFps = 120;
    /**
     * Stays 0x0 until assigned. In high-speed mode it sets both the preview buffer and the
     * recorder's video size.
     */
    public Size highSpeedSize = new Size(0, 0);
    public Rect activeArraySize;
    public CameraCharacteristics cameraCharacteristics;
    public final DecimalFormat zoomFormat = new DecimalFormat("0.0");
    /**
     * The divisor for the crop region: 1 keeps the whole active array, and 2 keeps a centred half
     * in each dimension.
     */
    public float zoomLevel = 1f;
    public ActivityResultLauncher permissionLauncher = null;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both the start and elapsed values are set back to 0 when onPause stops a recording.
     */
    public long recordStartMillis = 0;
    public long recordElapsedMillis = 0;

    static {
        // Filled once when the class loads, so every instance reads the same table.
        ORIENTATIONS.append(Surface.ROTATION_0, 0);
        ORIENTATIONS.append(Surface.ROTATION_90, 90);
        ORIENTATIONS.append(Surface.ROTATION_180, 180);
        ORIENTATIONS.append(Surface.ROTATION_270, 270);
    }

    public final DispatchTask zoomRunnable = new DispatchTask(8, this);
    /**
     * Passed to CameraManager.openCamera. The device callbacks run on backgroundHandler.
     */
    public final CameraDeviceCallback cameraStateCallback = new CameraDeviceCallback(this);

    public final PreviewTextureListener surfaceTextureListener = new PreviewTextureListener(this);

    public ScaleGestureDetector scaleDetector;

    /**
     * Builds one session that feeds both the preview surface and the recorder surface, so each
     * frame reaches the screen and the file. It needs an open cameraDevice, an available
     * SurfaceTexture and a prepared mediaRecorder. Session callbacks run on backgroundHandler.
     */
    public static void createRecordingSession(CameraActivity activity) throws CameraAccessException {
        SurfaceTexture surfaceTexture = activity.previewTexture.getSurfaceTexture();
        // The preview buffer gets the same size the recorder was given in setUpMediaRecorder:
        // highSpeedSize in high-speed mode, previewSize otherwise.
        if (activity.highSpeedMode) {
            surfaceTexture.setDefaultBufferSize(activity.highSpeedSize.getWidth(), activity.highSpeedSize.getHeight());
        } else {
            surfaceTexture.setDefaultBufferSize(activity.previewSize.getWidth(), activity.previewSize.getHeight());
        }
        Surface previewSurface = new Surface(surfaceTexture);
        Surface recorderSurface = activity.mediaRecorder.getSurface();
        // High-speed mode opens a constrained high-speed session, and the callback gets 0.
        // Otherwise a normal session is opened, and the callback gets 1.
        if (activity.highSpeedMode) {
            activity.cameraDevice.createConstrainedHighSpeedCaptureSession(Arrays.asList(previewSurface, recorderSurface),
                    new RecordingSessionCallback(activity, previewSurface, recorderSurface, 0), activity.backgroundHandler);
        } else {
            activity.cameraDevice.createCaptureSession(Arrays.asList(previewSurface, recorderSurface),
                    new RecordingSessionCallback(activity, previewSurface, recorderSurface, 1), activity.backgroundHandler);
        }
    }

    /**
     * Creates a fresh MediaRecorder, picks the output file and the project name, and configures
     * and prepares the recorder. The calls follow MediaRecorder's required order: sources, then
     * output format, then file, rates, size and encoders, and prepare last. If any setter runs out
     * of this order, the recorder throws IllegalStateException.
     */
    public static void setUpMediaRecorder(CameraActivity activity) throws IOException {
        int storageLocation = AppSettings.getVideoStorage(activity.getBaseContext());
        activity.mediaRecorder = new MediaRecorder();
        // The audio source is set only when audio recording is enabled, and the AAC encoder below
        // checks the same setting, so a source always comes with an encoder.
        if (AppSettings.isRecordAudio(activity)) {
            activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        activity.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        activity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        String fileName = "VID" + System.currentTimeMillis();
        File directory;
        if (storageLocation == 0) {
            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "CoachView");
        } else {
            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "CoachView");
        }
        File outputFile = new File(directory, fileName + ".mp4");
        // Fall back to the app's private files when the directory can't be created
        if (!directory.exists() && !directory.mkdirs()) {
            outputFile = new File(activity.getBaseContext().getFilesDir(), fileName + ".mp4");
        }
        // Holds the absolute file path parsed as a Uri with no scheme.
        activity.outputUri = Uri.parse(outputFile.getAbsolutePath());
        b_2 projectStore = ((CoachViewApplication) activity.getApplicationContext()).projectStore;
        // directoryName must name an existing folder, since findFolder's result is dereferenced
        // without a null check.
        Folder folder = ((CoachViewApplication) activity.getApplicationContext()).folderStore.findFolder(activity.directoryName);
        Format dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Numbering starts at the folder's video count plus one. It then climbs until no project in
        // the store has the name "<folder> <dd-MM-yyyy> #<n>".
        int videoNumber = folder.getProjects(activity).size() + 1;
        // Pick the first name that isn't already taken
        String name = folder.name + " " + dateFormat.format(System.currentTimeMillis()) + " #" + videoNumber;
        // For example, a folder already holding 3 projects starts at "#4". If a project named "...
        // #4" is already in the store, the loop tries "#5", and so on.
        while (projectStore.containsName(name)) {
            videoNumber++;
            name = folder.name + " " + dateFormat.format(System.currentTimeMillis()) + " #" + videoNumber;
        }
        activity.recordingName = name;
        activity.mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
        int frameRate = AppSettings.getFrameRate(activity);
        Size videoSize = ScreenUtils.parseSize(AppSettings.getResolution(activity.getApplicationContext()));
        // The long product avoids int overflow before the float division. For 1920x1080 at 30 fps:
        // 1920*1080*30*24 = 1,492,992,000, and / 100 gives about 14,929,920 bits per second. A
        // zero result, for example from a zero frame rate or a 0x0 size, falls back to 4,096,000.
        int bitRate = (int) ((float) ((long) videoSize.getWidth() * videoSize.getHeight() * frameRate * 24) / 100);
        if (bitRate <= 0) {
            activity.mediaRecorder.setVideoEncodingBitRate(4096000);
        } else {
            activity.mediaRecorder.setVideoEncodingBitRate(bitRate);
        }
        // In high-speed mode the recorder's frame rate is fixed at 30 and its size comes from
        // highSpeedSize. The settings' frame rate is used only in normal mode.
        if (activity.highSpeedMode) {
            activity.mediaRecorder.setVideoFrameRate(30);
            activity.mediaRecorder.setVideoSize(activity.highSpeedSize.getWidth(), activity.highSpeedSize.getHeight());
        } else {
            activity.mediaRecorder.setVideoFrameRate(frameRate);
            activity.mediaRecorder.setVideoSize(activity.previewSize.getWidth(), activity.previewSize.getHeight());
        }
        activity.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (AppSettings.isRecordAudio(activity)) {
            activity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        // Reads cameraCharacteristics, which is null until openCamera has run.
        int sensorOrientation = activity.cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Adding 360 before the modulo keeps the result non-negative, because Java's % keeps the
        // sign of the left operand. With a sensor orientation of 90 and ROTATION_90, a set
        // backCamera gives (90 - 90 + 360) % 360 = 0 and a cleared one gives (90 + 90 + 360) %
        // 360 = 180.
        int orientationHint = !activity.backCamera
                ? (ORIENTATIONS.get(rotation) + sensorOrientation + 360) % 360
                : (sensorOrientation - ORIENTATIONS.get(rotation) + 360) % 360;
        activity.mediaRecorder.setOrientationHint(orientationHint);
        // Must come after every setter. prepare also makes getSurface valid for
        // createRecordingSession.
        activity.mediaRecorder.prepare();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // The pinch zoom detector. The touch listener set on the preview below receives the touch
        // events.
        scaleDetector = new ScaleGestureDetector(this, new ZoomListener(0, this));
        modeTabs = findViewById(R.id.videoTypeTabs);
        // The slow-motion fps tabs start hidden. updateControlsVisibility shows them later only in
        // high-speed mode.
        findViewById(R.id.fpsTabs).setVisibility(View.GONE);
        if (!ScreenUtils.supportsHighSpeedVideo(this)) {
            modeTabs.setVisibility(View.GONE);
        } else {
            // These keys are read only when high-speed video is supported. Without defaults, a
            // missing key reads as false and 0.
            if (savedInstanceState != null) {
                highSpeedMode = savedInstanceState.getBoolean("record_type_key");
                slowmoFps = savedInstanceState.getInt("slowmo_fps_key");
            }
            // Tab index 1 stands for high-speed mode and 0 for normal mode.
            int tabToSelect = highSpeedMode ? 1 : 0;
            modeTabs.i(modeTabs.f(tabToSelect));
            TabSelectionListener tabListener = new TabSelectionListener(this);
            ArrayList selectedListeners = modeTabs.k0;
            // The listener is added only if an equal one is not already in the list, so it is not
            // registered twice.
            if (!selectedListeners.contains(tabListener)) {
                selectedListeners.add(tabListener);
            }
        }
        previewTexture = findViewById(R.id.preview);
        previewTexture.setSurfaceTextureListener(surfaceTextureListener);
        previewTexture.setOnTouchListener(new ViewTouchListener(1, this));
        previewContainer = findViewById(R.id.preview_container);
        // The preview size comes from the resolution setting, and the recorder reuses it in normal
        // mode.
        previewSize = ScreenUtils.parseSize(AppSettings.getResolution(this));
        // The folder that names and groups new recordings. It is saved under "directory_key" so
        // that it survives recreation.
        directoryName = getIntent().getStringExtra("current_directory_name");
        permissionLauncher = registerForActivityResult(new ResultContract(4), new ResultCallback(26));
        findViewById(R.id.record_fab).setOnClickListener(new CameraControlListener(this, 0));
        findViewById(R.id.flip_button).setOnClickListener(new CameraControlListener(this, 1));
        findViewById(R.id.settings_button).setOnClickListener(new ButtonClickListener(4, this));
        ((ImageButton) findViewById(R.id.audio_button)).setOnClickListener(new CameraControlListener(this, 2));
        BackPressedCallback callback = new BackPressedCallback(this, 1);
        getOnBackPressedDispatcher().addCallback(this, callback);
        ViewUtils.apply(findViewById(R.id.rootView));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stopping mid-recording finishes the file and releases the camera. onResume reopens it
        // on the new background thread, as this one quits below.
        if (recording) {
            mediaRecorder.stop();
            mediaRecorder.reset();
            recording = false;
            recordElapsedMillis = 0;
            recordStartMillis = 0;
            releaseCamera();
            reopenCamera = true;
        }
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is handled the same as a grant.
        if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 1001 is the audio request from setAudioEnabled. On grant, setAudioEnabled runs
            // again, now finds the permission and stores the setting. 1003 is the camera request
            // from openCamera, which is called again on grant.
            if (requestCode == 1001) {
                setAudioEnabled(true);
            }
            if (requestCode == 1003) {
                openCamera();
            }
        } else {
            // A refused audio permission turns the icon off, stores audio as disabled and offers a
            // settings dialog.
            if (requestCode == 1001) {
                ((ImageButton) findViewById(R.id.audio_button)).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_action_audio_off));
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.PopupDialog).setTitle(getString(R.string.permission_not_granted));
                builder.P.mMessage = getString(R.string.audio_permission_explain);
                builder.setPositiveButton(getString(R.string.settings), new CameraDialogClickListener(this, 1));
                builder.setNegativeButton(getString(android.R.string.cancel), new ConstantDialogClickListener(0));
                permissionDialog = builder.show();
                AppSettings.setRecordAudio(this, false);
            } else if (requestCode == 1003) {
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.PopupDialog).setTitle(getString(R.string.permission_not_granted));
                builder.P.mMessage = getString(R.string.camera_permission_explain);
                builder.setPositiveButton(getString(R.string.settings), new CameraDialogClickListener(this, 2));
                builder.setNegativeButton(getString(android.R.string.cancel), new CameraDialogClickListener(this, 3));
                permissionDialog = builder.show();
            } else {
                // Any other request code resets recording, unlocks the screen orientation,
                // refreshes the record button and controls, and shows the audio explanation
                // dialog.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                recording = false;
                updateRecordButtonTint();
                updateControlsVisibility();
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.PopupDialog).setTitle(getString(R.string.permission_not_granted));
                builder.P.mMessage = getString(R.string.audio_permission_explain);
                builder.setPositiveButton(getString(R.string.settings), new CameraDialogClickListener(this, 4));
                builder.setNegativeButton(getString(android.R.string.cancel), null);
                permissionDialog = builder.show();
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The defaults match the field initialisers: back camera, empty directory, normal mode,
        // 120 fps.
        backCamera = savedInstanceState.getBoolean("is_front_camera_key", true);
        directoryName = savedInstanceState.getString("directory_key", "");
        highSpeedMode = savedInstanceState.getBoolean("record_type_key", false);
        slowmoFps = savedInstanceState.getInt("slowmo_fps_key", 120);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new thread starts on every resume, because onPause quits and joins the previous one.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // Set only when onPause released the camera during a recording. The flag is cleared before
        // openCamera so the reopen happens once.
        if (reopenCamera) {
            reopenCamera = false;
            openCamera();
        }
        // Brings the zoom label back in line with the kept zoomLevel.
        setZoom(zoomLevel);
        updateRecordButtonTint();
        // A settings dialog fragment found under its tag is removed whenever the activity resumes.
        Fragment settingsDialog = getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag");
        if (settingsDialog != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.remove(settingsDialog);
            fragmentTransaction.commitInternal(false);
        }
        if (!recording)
            findViewById(R.id.recording_stopwatch).setVisibility(View.GONE);
        // A permission dialog still showing on resume is dismissed and the reference dropped.
        if ((permissionDialog != null) && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four keys are the same ones that onRestoreInstanceState and onCreate read.
        outState.putBoolean("is_front_camera_key", backCamera);
        outState.putString("directory_key", directoryName);
        outState.putBoolean("record_type_key", highSpeedMode);
        outState.putInt("slowmo_fps_key", slowmoFps);
    }


    /**
     * Turns zoomLevel into a centred crop of the active array and reissues the repeating request.
     * Without a session, builder or active array size it does nothing, so calling it before the
     * camera is ready is harmless.
     */
    public final void updateCropRegion() {
        if ((captureSession == null) || (requestBuilder == null))
            return;
        if(activeArraySize == null) return;

        // For example, a 4000x3000 array at zoom 2 gives 2000x1500, offset (1000, 750), which is
        // the rect (1000, 750, 3000, 2250).
        int zoomWidth = (int) (activeArraySize.width() / zoomLevel);
        int zoomHeight = (int) (activeArraySize.height() / zoomLevel);
        int cropX = (activeArraySize.width() - zoomWidth) / 2;
        int cropY = (activeArraySize.height() - zoomHeight) / 2;
        Rect newCropRegion = new Rect(cropX, cropY, cropX + zoomWidth, cropY + zoomHeight);
        // The request is resent only when the rect changes. With cropRegion null, equals is false,
        // so the first call always sends.
        if (!newCropRegion.equals(cropRegion)) {
            cropRegion = new Rect(cropX, cropY, cropX + zoomWidth, cropY + zoomHeight);
            requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
            try {
                // A constrained high-speed session accepts only the burst list built by
                // createHighSpeedRequestList. In every other case a single repeating request is
                // set.
                if(highSpeedMode && recording){
                    List<CaptureRequest> requests = ((CameraConstrainedHighSpeedCaptureSession) captureSession).createHighSpeedRequestList(requestBuilder.build());
                    captureSession.setRepeatingBurst(requests, null, backgroundHandler);
                }else{
                    captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the session, then the device, then the recorder, and nulls each field, so calling it
     * again does nothing.
     */
    public final void releaseCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (mediaRecorder != null) {
            // The recorder is reset first only while the recording flag is set. onPause clears
            // that flag before calling here.
            if (recording) {
                mediaRecorder.reset();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Scales and rotates the TextureView so the camera buffer fills the view at the current
     * display rotation. It returns early without a view or size, but it reads
     * cameraCharacteristics without a check.
     */
    public final void updateTextureTransform() {

        if (previewTexture == null || previewSize == null) return;

        int previewWidth = previewSize.getWidth();
        int previewHeight = previewSize.getHeight();

        // Get the camera's sensor orientation
        Integer sensorOrientationDegrees = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // The sensor orientation is turned into a counter rotation: 90 degrees gives (360 - 90) %
        // 360 = 270, and a missing value gives 0.
        int rotationForGuiTransform = (360 -
                (sensorOrientationDegrees != null ? sensorOrientationDegrees : 0)) % 360;

        // Set the buffer size to the preview size.
        previewTexture.getSurfaceTexture().setDefaultBufferSize(previewWidth, previewHeight);

        RectF previewRect = new RectF(0, 0, previewTexture.getWidth(), previewTexture.getHeight());

        float deviceOrientationRotation = 0f;

        // Get the current device rotation.
        try {
            // If the display rotation can't be read, any exception is ignored and the rotation
            // stays 0.
            deviceOrientationRotation = ORIENTATIONS.get(previewTexture.getDisplay().getRotation());
        } catch (Exception ex) {
        }

        float frameWidth;
        float frameHeight;
        // When the two rotations differ by 90 modulo 180, the frame's width and height are
        // swapped. With a sensor at 90 and the display at 0, (270 - 0) % 180 = 90, so a 1920x1080
        // buffer counts as 1080x1920.
        if ((rotationForGuiTransform - deviceOrientationRotation) % 180 == 0) {
            frameWidth = previewWidth;
            frameHeight = previewHeight;
        } else {
            frameWidth = previewHeight;
            frameHeight = previewWidth;
        }

        // Compute the final scaling and rotation.
        float aspectRatioTextureView = previewRect.width() / previewRect.height();
        float textureViewRatio = frameWidth / frameHeight;
        PointF scale;
        // For example, a 1080x1920 view showing that 1080x1920 frame has equal ratios (0.5625), so
        // the else branch gives 1920/1080 * (1080/1920) = 1, and the scale is (1, 1).
        if (aspectRatioTextureView < textureViewRatio) {
            float heightRatio = previewHeight / (float) previewWidth * (previewRect.height() / previewRect.width());
            scale = new PointF(heightRatio, 1f);
        } else {
            float widthRatio = previewWidth / (float) previewHeight * (previewRect.width() / previewRect.height());
            scale = new PointF(1f, widthRatio);
        }
        // At 90 or 270 degrees both axes are scaled again by a frame ratio. If the view was not
        // narrower than the frame, the inverted ratio is used.
        if (deviceOrientationRotation % 180 != 0) {
            if (!(aspectRatioTextureView < textureViewRatio)) {
                textureViewRatio = frameHeight / frameWidth;
            }
            scale.x *= textureViewRatio;
            scale.y *= textureViewRatio;
        }

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale.x, scale.y, previewRect.centerX(), previewRect.centerY());
        // The view is rotated against the display rotation, about its centre, after scaling.
        if (deviceOrientationRotation != 0)
            scaleMatrix.postRotate(-deviceOrientationRotation, previewRect.centerX(), previewRect.centerY());
        previewTexture.setTransform(scaleMatrix);
    }

    /**
     * Sets the audio icon and the stored setting. When enabling without RECORD_AUDIO, the icon
     * turns on but the setting is stored only after onRequestPermissionsResult sees request 1001
     * granted.
     */
    public final void setAudioEnabled(boolean enable) {
        ImageView audioButton = findViewById(R.id.audio_button);
        if (enable)
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                audioButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_action_audio_on));
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
            } else {
                audioButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_action_audio_on));
                AppSettings.setRecordAudio(this, enable);
            }
        else {
            audioButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_action_audio_off));
            AppSettings.setRecordAudio(this, enable);
        }
    }

    /**
     * Picks a camera by backCamera, records its characteristics, active array and max zoom, and
     * computes the crop for the current zoom. It then opens the camera if permission is held, or
     * requests it under code 1003.
     */
    public final void openCamera() {

        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        try {
            // Enumerate available cameras
            String cameraId = "";
            String[] cameraIds = cameraManager.getCameraIdList();
            // The first id whose LENS_FACING matches the flag wins. Ids with a null facing are
            // skipped.
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);

                // A cleared flag selects the front-facing lens, a set flag the back-facing one
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if ((!backCamera) && (facing != null) && (facing == CameraCharacteristics.LENS_FACING_FRONT)) {
                    cameraId = id;
                    cameraCharacteristics = characteristics;
                    activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                    maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                    break;
                }

                if (backCamera && (facing != null) && (facing == CameraCharacteristics.LENS_FACING_BACK)) {
                    cameraId = id;
                    cameraCharacteristics = characteristics;
                    activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                    maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                    break;
                }

            }
            // With no lens facing the asked way, the first camera is used, and the flag follows it.
            if (cameraId.isEmpty()) {
                cameraId = cameraIds[0];
                cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                backCamera = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                        != CameraCharacteristics.LENS_FACING_FRONT;
                activeArraySize = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            }

            // Compute the default crop region based on the current zoom level
            int zoomWidth = (int) (activeArraySize.width() / zoomLevel);
            // The same centred crop arithmetic as updateCropRegion, stored without sending a
            // request, because no session exists yet.
            int zoomHeight = (int) (activeArraySize.height() / zoomLevel);
            int cropX = (activeArraySize.width() - zoomWidth) / 2;
            int cropY = (activeArraySize.height() - zoomHeight) / 2;
            cropRegion = new Rect(cropX, cropY, cropX + zoomWidth, cropY + zoomHeight);

            // Without the permission, nothing is opened here. A grant reaches openCamera again
            // through onRequestPermissionsResult.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1003);
            } else {
                //open camera
                cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
                // The transform is applied right after the open request, without waiting for the
                // asynchronous device callback.
                updateTextureTransform();
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Red while recording and white otherwise.
     */
    public final void updateRecordButtonTint() {
        FloatingActionButton recordButton = findViewById(R.id.record_fab);
        if (recording) {
            recordButton.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
        } else {
            recordButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }

    /**
     * While recording, only the stopwatch stays among these controls. Otherwise the buttons return
     * and the stopwatch hides.
     */
    public final void updateControlsVisibility() {
        ImageButton flipButton = findViewById(R.id.flip_button);
        ImageButton settingsButton = findViewById(R.id.settings_button);
        ImageButton audioButton = findViewById(R.id.audio_button);
        TextView recordingStopwatch = findViewById(R.id.recording_stopwatch);
        TabLayout videoTypeTabs = findViewById(R.id.videoTypeTabs);
        TabLayout slowmoTabs = findViewById(R.id.fpsTabs);
        if (recording) {
            flipButton.setVisibility(View.GONE);
            settingsButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
            recordingStopwatch.setVisibility(View.VISIBLE);
            videoTypeTabs.setVisibility(View.GONE);
            slowmoTabs.setVisibility(View.GONE);
        } else {
            flipButton.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.VISIBLE);
            recordingStopwatch.setVisibility(View.GONE);
            // The mode tabs come back only when high-speed video is supported. The fps tabs are
            // shown in high-speed mode but left as they are otherwise.
            if (ScreenUtils.supportsHighSpeedVideo(this)) {
                videoTypeTabs.setVisibility(View.VISIBLE);
                if (highSpeedMode) {
                    slowmoTabs.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Updates only the field and the label, for example 1.5f shows "1.5x" and 2f shows "2.0x". The
     * crop changes when updateCropRegion runs.
     */
    public final void setZoom(float value) {
        zoomLevel = value;
        TextView zoomLevelText = findViewById(R.id.zoom_level_text);
        zoomLevelText.setText(zoomFormat.format(value) + "x");
    }

}
