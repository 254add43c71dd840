/*
 * Drives MainActivity under Robolectric through its settings panel: each test launches the app,
 * opens the panel, clicks controls and idles the main looper so posted work finishes, then checks
 * the intents started, the dialog fragments shown or the values kept in the app_settings
 * preferences. clickFor pops one started intent per click, so clicks and checks must stay in the
 * same order. RefusingCameraManager shares a static refuse flag with its test, which sets it only
 * around opening the video settings.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.Spinner;

import app.dialogs.SettingsFragment;
import app.dialogs.TagPickerDialog;

import device.StartApp;
import device.TwoCameraDevice;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** The settings panel and the video settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsPanelTest {

    /**
     * Clicks show_search_button, which opens the panel these tests use. Any activity the launch
     * started for a result is taken off Robolectric's record before that click.
     */
    private static MainActivity openPanel() {
        MainActivity main = StartApp.launch().get();
        shadowOf(main).getNextStartedActivityForResult();
        main.findViewById(R.id.show_search_button).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Returns the next intent the activity started, or null if the click started none; callers
     * dereference it at once, so a button that starts nothing fails with a NullPointerException
     * rather than an assertion message.
     */
    private static Intent clickFor(MainActivity main, int button) {
        main.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Walks every panel entry in one activity and ends with the scrim click, after which no
     * fragment is left under the settings_fragment tag.
     */
    @Test
    public void settingsPanelOpensStoreTagsSupportHelpAndPrivacy() {
        MainActivity main = openPanel();
        List<String> texts = StartApp.visibleTexts(main.getWindow().getDecorView());
        String footer = ((android.widget.TextView) main.findViewById(R.id.settings_footer_text)).getText().toString();
        assertTrue(texts.toString(), texts.contains(footer));
        assertTrue(footer, footer.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))) && footer.contains("1.0"));

        assertEquals(ProUpgradeActivity.class.getName(), clickFor(main, R.id.settings_store_button).getComponent().getClassName());
        Intent chooser = clickFor(main, R.id.settings_support_button);
        // The support button starts a chooser, so the mail intent is read from the chooser's
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Model: "));
        assertEquals(Intent.ACTION_VIEW, clickFor(main, R.id.settings_help_button).getAction());
        assertEquals(PrivacyCenterActivity.class.getName(), clickFor(main, R.id.settings_privacy_button).getComponent().getClassName());

        main.findViewById(R.id.settings_tags_button).performClick();
        ShadowLooper.idleMainLooper();
        TagPickerDialog tags = (TagPickerDialog) main.getSupportFragmentManager().findFragmentByTag("tags_dialog_fragment_tag");
        assertTrue(tags.mDialog.isShowing());

        // The scrim closes the panel.
        main.findViewById(R.id.settings_panel_scrim).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("settings_fragment"));
    }

    /**
     * Picks the last item of every spinner, toggles four check boxes and the ask-to-keep recording
     * mode, then checks the preferences and a second opening of the dialog. Each default passed to
     * getBoolean, getInt or getString differs from the expected value, so a key that was never
     * written fails: loop_video_key read with default false must come back true.
     */
    @Test
    public void videoSettingsWriteEachChoiceToAppSettings() {
        MainActivity main = openPanel();
        main.findViewById(R.id.settings_video_button).performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag");
        View dialog = settings.mDialog.getWindow().getDecorView();
        assertTrue(settings.mDialog.isShowing());

        int[] spinners = {R.id.bottom_sheet_spinner, R.id.fade_delay_spinner, R.id.drawing_thickness_spinner,
                R.id.drawing_export_format_spinner, R.id.video_storage_spinner, R.id.camera_resolution_spinner,
                R.id.camera_frame_rate_spinner};
        // Idles after each selection so the work it posted runs before the next spinner changes.
        for (int id : spinners) {
            Spinner spinner = dialog.findViewById(id);
            spinner.setSelection(spinner.getCount() - 1);
            ShadowLooper.idleMainLooper();
        }
        int[] boxes = {R.id.save_drawings_state_checkbox, R.id.loop_video_state_checkbox, R.id.haptic_feedback_checkbox,
                R.id.frame_scrub_direction_state_checkbox};
        // Each click flips a box, and the reopened dialog must show loop video and scrub direction
        // checked and the other two not, so these four must open in the opposite states.
        for (int id : boxes) {
            dialog.findViewById(id).performClick();
        }
        // Matched on its whole shown text ignoring case; choosing it must leave recording_mode_key
        // false.
        StartApp.press(dialog, "Ask to keep each recording");
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = main.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        assertEquals("2.00", prefs.getString("playback_speed_key", ""));
        Spinner fade = dialog.findViewById(R.id.fade_delay_spinner);
        assertEquals(fade.getSelectedItem().toString(), prefs.getString("ui_fade_delay_key", ""));
        assertEquals(11, prefs.getInt("line_thickness_key", 0));
        assertEquals("JPEG", prefs.getString("export_format_key", ""));
        assertEquals(1, prefs.getInt("video_storage_key", 0));
        Spinner rates = dialog.findViewById(R.id.camera_resolution_spinner);
        assertEquals(Integer.parseInt(rates.getSelectedItem().toString()), prefs.getInt("frame_rate_key", 0));
        Spinner sizes = dialog.findViewById(R.id.camera_frame_rate_spinner);
        assertEquals(sizes.getSelectedItem().toString(), prefs.getString("resolution_key", ""));
        // save_drawings_key is kept in a preferences file of its own name, not in app_settings.
        assertFalse(main.getSharedPreferences("save_drawings_key", Context.MODE_PRIVATE).getBoolean("save_drawings_key", true));
        assertTrue(prefs.getBoolean("loop_video_key", false));
        assertFalse(prefs.getBoolean("haptics_enabled_key", true));
        assertTrue(prefs.getBoolean("reverse_rotary_scrub_key", false));
        assertFalse(prefs.getBoolean("recording_mode_key", true));

        // Opened again, the dialog shows what was kept.
        settings.mDialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The fragment and its dialog are looked up again, so the checks below read the views of
        // the second opening.
        main.findViewById(R.id.settings_video_button).performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment again = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag");
        View reopened = again.mDialog.getWindow().getDecorView();
        for (int id : spinners) {
            Spinner spinner = reopened.findViewById(id);
            assertEquals(spinner.getCount() - 1, spinner.getSelectedItemPosition());
        }
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(i % 2 == 1, ((android.widget.CheckBox) reopened.findViewById(boxes[i])).isChecked());
        }
    }

    /** A camera service that refuses access while refuse is set, as when a device policy disables the camera. */
    @Implements(CameraManager.class)
    public static class RefusingCameraManager extends TwoCameraDevice {
        /**
         * Static because Robolectric creates the shadow instance, so the test can reach it only
         * through the class; it is reset in a finally so a failed step cannot leave cameras
         * refused for later tests.
         */
        static boolean refuse;

        /**
         * While refuse is set every id query throws CAMERA_DISABLED, and getCameraCharacteristics,
         * inherited from TwoCameraDevice, calls this first and rethrows the exception as
         * IllegalStateException.
         */
        @Implementation
        @Override
        protected String[] getCameraIdList() throws CameraAccessException {
            if (refuse) {
                throw new CameraAccessException(CameraAccessException.CAMERA_DISABLED);
            }
            return super.getCameraIdList();
        }
    }

    /**
     * openPanel runs before refuse is set, so the launch still sees both cameras and only the
     * video settings meet the refusal; the dialog must still show, with camera_frame_rate_spinner
     * disabled.
     */
    @Test
    @Config(shadows = RefusingCameraManager.class)
    public void videoSettingsOpenWithTheCameraChoicesOffWhenTheCameraIsRefused() {
        MainActivity main = openPanel();
        RefusingCameraManager.refuse = true;
        try {
            main.findViewById(R.id.settings_video_button).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            RefusingCameraManager.refuse = false;
        }
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag");
        assertTrue(settings.mDialog.isShowing());
        assertFalse(settings.mDialog.findViewById(R.id.camera_frame_rate_spinner).isEnabled());
    }
}
