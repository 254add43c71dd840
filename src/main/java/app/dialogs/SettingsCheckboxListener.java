/*
 * Each click writes the checkbox's current checked state straight to shared preferences, under the
 * key KEYS holds for this kind, so after every click the stored value matches the box.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * A video-settings checkbox storing its state: kind 0 "save_drawings_key" (in its own preferences
 * file of that name), 1 loop_video_key, 2 haptics_enabled_key, 3 reverse_rotary_scrub_key,
 * 4 recording_mode_key, all in "app_settings".
 */
public final class SettingsCheckboxListener implements View.OnClickListener {
    /**
     * Indexed by kind, so kind must be 0 to 4 or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] KEYS = {"save_drawings_key", "loop_video_key", "haptics_enabled_key",
            "reverse_rotary_scrub_key", "recording_mode_key"};
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsCheckboxListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 uses a separate file, named like its key; kinds 1 to 4 share app_settings.
        String file = kind == 0 ? "save_drawings_key" : "app_settings";
        // The cast assumes the clicked view is a CheckBox; apply writes in the background and
        // reports no error back.
        view.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit()
                .putBoolean(KEYS[kind], ((CheckBox) view).isChecked()).apply();
    }
}
