/*
 * Builds the settings dialog. Each spinner or checkbox is filled from stored preferences, set to
 * the saved value, and wired to a SpinnerItemListener, SettingsCheckboxListener or
 * StorageResolutionListener that receives this fragment and a distinct number. Most values come
 * from the "app_settings" preferences file or from AppSettings, but the save-drawings flag uses
 * its own file. Frame rates come from buildFrameRateAdapter, which may also overwrite the stored
 * rate. Resolutions come from the MediaRecorder output sizes of the first camera id. A camera
 * access failure leaves the frame rate spinner without an adapter and disables the resolution
 * spinner.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import util.ScreenUtils;
import app.settings.AppSettings;
import sorting.SortComparator;

import com.sytetor.coachview.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsFragment extends androidx.fragment.app.DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The transparent background lets the video_settings_dialog layout draw its own frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    /**
     * Lists the camera frame rates as strings. If the saved rate is not among them, it stores the
     * last listed rate. It returns null when camera access fails.
     */
    public final ArrayAdapter buildFrameRateAdapter() {
        ArrayList list = new ArrayList();
        CameraManager cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);

        try {
            ScreenUtils.parseSize(AppSettings.getResolution(getContext()));

            // getCameraCharacteristics can throw CameraAccessException, which skips the rest of
            // the try block and makes the method return null.
            StreamConfigurationMap streamConfigurationMap =
                    cameraManager.getCameraCharacteristics(
                            cameraManager.getCameraIdList()[0]).get(
                            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            int savedFrameRate = AppSettings.getFrameRate(getContext());
            // The rates are Integer values, so contains(savedFrameRate) below compares boxed ints
            // rather than the strings shown in the list.
            ArrayList frameRates = ScreenUtils.getFrameRates(getContext());

            for (int frameRate: (ArrayList<Integer>) frameRates) {
                list.add(Integer.toString(frameRate));
            }

            ArrayAdapter resultsAdapter = new ArrayAdapter(getContext(), R.layout.distribution_dropdown_item, list);
            resultsAdapter.setDropDownViewResource(R.layout.distribution_dropdown);

            // Example: with rates 24, 30 and 60 and a saved 25, 25 is absent. The last entry "60"
            // is parsed back and stored, and onCreateView then selects it.
            if (!frameRates.contains(savedFrameRate)) {
                int last = resultsAdapter.getCount() - 1;
                int recordingRate = Integer.parseInt((String)resultsAdapter.getItem(last));
                AppSettings.setFrameRate(getContext(), recordingRate);
            }

            return resultsAdapter;

        } catch(CameraAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_settings_dialog, container, false);

        // Options powered by the playback speed dropdown
        Spinner bottomSheetSpinner = rootView.findViewById(R.id.bottom_sheet_spinner);
        // The entries come from playback_speed_array, and the stored speed is matched against them
        // as text.
        ArrayAdapter adapter =  ArrayAdapter.createFromResource(getContext(), R.array.playback_speed_array, R.layout.distribution_dropdown_item);
        adapter.setDropDownViewResource(R.layout.distribution_dropdown);
        bottomSheetSpinner.setAdapter(adapter);

        String playbackSpeed = AppSettings.getPlaybackSpeed(getContext());
        // Appending the x makes a stored "1.5" compare as "1.5x". If no entry matches, the spinner
        // stays at its first position.
        if (!playbackSpeed.contains("x")) {
            playbackSpeed = playbackSpeed + "x";
        }

        // Initial load for playback speed
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(playbackSpeed)) {
                bottomSheetSpinner.setSelection(i);
                break;
            }
        }

        // When the user selects an item on the spinner
        bottomSheetSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 0));

        // Options powered by the option UI fade delay dropdown
        Spinner fadeDelaySpinner = rootView.findViewById(R.id.fade_delay_spinner);
        ArrayAdapter fadeDelayAdapter =  ArrayAdapter.createFromResource(getContext(), R.array.fade_delay_array, R.layout.distribution_dropdown_item);
        fadeDelayAdapter.setDropDownViewResource(R.layout.distribution_dropdown);
        fadeDelaySpinner.setAdapter(fadeDelayAdapter);

        // Initial load for fade time
        SharedPreferences sharedPrefsDefault = getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // A missing fade delay reads as "1".
        String prefsFadeSetting = sharedPrefsDefault.getString("ui_fade_delay_key", "1");
        // "0" goes straight to position 0 with no search. Any other value is matched as text, and
        // a value not found leaves the spinner at its default position.
        if (!prefsFadeSetting.equals("0")) {
            for (int i = 0; i < fadeDelayAdapter.getCount(); i++) {
                if (fadeDelayAdapter.getItem(i).equals(prefsFadeSetting)) {
                    fadeDelaySpinner.setSelection(i);
                    break;
                }
            }
        } else {
            fadeDelaySpinner.setSelection(0);
        }

        // When the user selects an item on the spinner
        fadeDelaySpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 1));

        CheckBox saveDrawingsCheckbox = rootView.findViewById(R.id.save_drawings_state_checkbox);
        // This flag lives in its own preferences file, named the same as its key, not in
        // "app_settings". It defaults to true.
        SharedPreferences drawingsPrefs = getContext().getSharedPreferences("save_drawings_key", Context.MODE_PRIVATE);
        saveDrawingsCheckbox.setChecked(drawingsPrefs.getBoolean("save_drawings_key", true));
        saveDrawingsCheckbox.setOnClickListener(new SettingsCheckboxListener(this, 0));

        CheckBox loopVideosCheckbox = rootView.findViewById(R.id.loop_video_state_checkbox);
        loopVideosCheckbox.setChecked(AppSettings.isLoopVideo(getContext()));
        loopVideosCheckbox.setOnClickListener(new SettingsCheckboxListener(this, 1));

        TextView hapticNoteTextView = rootView.findViewById(R.id.haptic_feedback_note_text_view);
        CheckBox hapticFeedbackCheckbox = rootView.findViewById(R.id.haptic_feedback_checkbox);

        // Haptic feedback is only offered on Android 10+
        if (Build.VERSION.SDK_INT < 29) {
            hapticNoteTextView.setVisibility(View.GONE);
            hapticFeedbackCheckbox.setVisibility(View.GONE);
        }

        // Below API 29 the checkbox is hidden, but it is still loaded and wired. An unset value
        // reads as true.
        SharedPreferences hapticFeedbackPrefs = getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        hapticFeedbackCheckbox.setChecked(hapticFeedbackPrefs.getBoolean("haptics_enabled_key", true));
        hapticFeedbackCheckbox.setOnClickListener(new SettingsCheckboxListener(this, 2));

        CheckBox frameScrubDirectionCheckbox = rootView.findViewById(R.id.frame_scrub_direction_state_checkbox);
        SharedPreferences scrubDirectionPrefs = getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // An unset value reads as false, the normal scrub direction.
        frameScrubDirectionCheckbox.setChecked(scrubDirectionPrefs.getBoolean("reverse_rotary_scrub_key", false));
        frameScrubDirectionCheckbox.setOnClickListener(new SettingsCheckboxListener(this, 3));

        Spinner drawingThicknessSpinner = rootView.findViewById(R.id.drawing_thickness_spinner);
        ArrayAdapter drawingThicknessAdapter =  ArrayAdapter.createFromResource(getContext(), R.array.line_thickness_array, R.layout.distribution_dropdown_item);
        drawingThicknessAdapter.setDropDownViewResource(R.layout.distribution_dropdown);
        drawingThicknessSpinner.setAdapter(drawingThicknessAdapter);
        // Here the listener is attached before the stored selection is applied, unlike the frame
        // rate spinner below.
        drawingThicknessSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 2));

        int lineThickness = AppSettings.getLineThickness(getContext());
        // The stored thickness values 5, 8 and 11 map to positions 0, 1 and 2. Any other value
        // leaves the spinner at its first position.
        if (lineThickness == 5) {
            drawingThicknessSpinner.setSelection(0);
        } else if (lineThickness == 8) {
            drawingThicknessSpinner.setSelection(1);
        } else if (lineThickness == 11) {
            drawingThicknessSpinner.setSelection(2);
        }

        Spinner drawingExportFormatSpinner = rootView.findViewById(R.id.drawing_export_format_spinner);
        ArrayAdapter exportFormatAdapter =  ArrayAdapter.createFromResource(getContext(), R.array.drawing_export_format_array, R.layout.distribution_dropdown_item);
        exportFormatAdapter.setDropDownViewResource(R.layout.distribution_dropdown);
        drawingExportFormatSpinner.setAdapter(exportFormatAdapter);
        drawingExportFormatSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 3));

        SharedPreferences exportPrefs = getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        String exportFormatSetting = exportPrefs.getString("export_format_key", "PNG");
        // Only an exact "PNG" selects position 0. Every other stored format, whatever its text,
        // selects position 1.
        if (exportFormatSetting.equals("PNG")) {
            drawingExportFormatSpinner.setSelection(0);
        } else {
            drawingExportFormatSpinner.setSelection(1);
        }

        Spinner videoStorageSpinner = rootView.findViewById(R.id.video_storage_spinner);
        ArrayAdapter videoStorageAdapter =  ArrayAdapter.createFromResource(getContext(), R.array.video_storage_array, R.layout.distribution_dropdown_item);
        videoStorageAdapter.setDropDownViewResource(R.layout.distribution_dropdown);
        videoStorageSpinner.setAdapter(videoStorageAdapter);

        int videoStorage = AppSettings.getVideoStorage(getContext());
        // The stored storage value is used directly as the spinner position, so it must be a valid
        // index into video_storage_array.
        videoStorageSpinner.setSelection(videoStorage);
        // The spinner already carries the tag "initial" when it is passed to
        // StorageResolutionListener with mode 0.
        videoStorageSpinner.setTag("initial");
        videoStorageSpinner.setOnItemSelectedListener(new StorageResolutionListener(this, videoStorageSpinner, 0));

        // Camera frame rate
        Spinner cameraResolutionSpinner = rootView.findViewById(R.id.camera_resolution_spinner);
        // This adapter lists frame rates as text. It is null when camera access failed, which
        // leaves the spinner with no items.
        ArrayAdapter cameraResolutionAdapter = buildFrameRateAdapter();
        cameraResolutionSpinner.setAdapter(cameraResolutionAdapter);
        // The item listener is cleared while the adapter and the stored rate are applied, and mode
        // 4 is attached only afterwards.
        cameraResolutionSpinner.setOnItemSelectedListener(null);

        // Set the current list item to the stored frame rate
        int savedFrameRate = AppSettings.getFrameRate(getContext());
        // The null check in the loop condition skips the search when there is no adapter. Items
        // are parsed back to ints, so the saved rate is compared as a number.
        for (int i = 0; cameraResolutionAdapter != null && i < cameraResolutionAdapter.getCount(); i++) {
            int frameRate = Integer.parseInt(cameraResolutionAdapter.getItem(i).toString());
            if (frameRate == savedFrameRate) {
                cameraResolutionSpinner.setSelection(i);
                break;
            }
        }

        cameraResolutionSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 4));

        // Camera resolution listing
        Spinner cameraFrameRateSpinner = rootView.findViewById(R.id.camera_frame_rate_spinner);
        // This finds the same view as cameraResolutionSpinner, the frame rate list, and it is
        // handed to the resolution listener below.
        Spinner frameRateSpinner = rootView.findViewById(R.id.camera_resolution_spinner);
        CameraManager camManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);

        try {
            StreamConfigurationMap streamConfigurationMap =
                    camManager.getCameraCharacteristics(
                            camManager.getCameraIdList()[0]).get(
                            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            // Only the sizes the first camera id offers for MediaRecorder output are listed.
            Size[] streamSizes = streamConfigurationMap.getOutputSizes(MediaRecorder.class);
            if (streamSizes.length != 0) {
                // Sort and add items to the spinner
                Arrays.sort(streamSizes, new SortComparator(14));
                List<String> resolutions = new ArrayList<>();
                // The loop walks the array after the SortComparator sort, so the spinner order
                // follows that comparator rather than the order the camera reported.
                for (Size size: streamSizes) {
                    String resolutionString = ScreenUtils.resolutionName(size);

                    // Sizes that resolutionName turns into null are left out, so spinner
                    // positions need not line up with streamSizes indices.
                    if (resolutionString != null) {
                        resolutions.add(resolutionString);
                    }
                }

                ArrayAdapter resolutionAdapter = new ArrayAdapter(getContext(), R.layout.distribution_dropdown_item, resolutions);
                resolutionAdapter.setDropDownViewResource(R.layout.distribution_dropdown);
                cameraFrameRateSpinner.setAdapter(resolutionAdapter);

                // The resolution listener is attached before the saved resolution is selected
                // below.
                cameraFrameRateSpinner.setOnItemSelectedListener(new StorageResolutionListener(this, frameRateSpinner, 1));

                // Set the current list item to the stored resolution, or the first one
                String savedResolution = AppSettings.getResolution(getContext());
                boolean found = false;
                // Matching uses exact string equality on the names from resolutionName. A saved
                // value not in the list falls back to position 0.
                for (int i = 0; i < resolutionAdapter.getCount(); i++) {
                    if (((String)resolutionAdapter.getItem(i)).equals(savedResolution)) {
                        cameraFrameRateSpinner.setSelection(i);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    cameraFrameRateSpinner.setSelection(0);
                }

            } else {
                // With no output sizes, no adapter is set and the spinner is disabled.
                cameraFrameRateSpinner.setEnabled(false);
            }

        } catch(CameraAccessException e) {
            e.printStackTrace();
            // A camera access failure prints the stack trace and disables the resolution spinner.
            cameraFrameRateSpinner.setEnabled(false);
        }

        CheckBox fullscreenCheckbox = rootView.findViewById(R.id.fullscreen_state_checkbox);
        SharedPreferences fullscreenPrefs = getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // Stored under "recording_mode_key", defaulting to true.
        fullscreenCheckbox.setChecked(fullscreenPrefs.getBoolean("recording_mode_key", true));
        fullscreenCheckbox.setOnClickListener(new SettingsCheckboxListener(this, 4));

        return rootView;
    }
}
