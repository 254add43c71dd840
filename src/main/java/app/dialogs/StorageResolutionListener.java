/*
 * Stores a spinner's choice in app_settings, but drops the one selection callback that arrives
 * while the watched spinner is tagged "initial". The tag is cleared at that moment, so every later
 * pick is saved.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A video-settings spinner whose first, initial selection is skipped while the given spinner is
 * tagged "initial": kind 0 stores the storage position as video_storage_key, 1 the chosen
 * resolution as resolution_key, in "app_settings".
 */
public final class StorageResolutionListener implements AdapterView.OnItemSelectedListener {
    public final SettingsFragment fragment;
    public final Spinner spinner;
    public final int kind;

    public StorageResolutionListener(SettingsFragment fragment, Spinner spinner, int kind) {
        this.fragment = fragment;
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The tag is read from the spinner given at construction, not from parent; clearing it at
        // once means exactly one callback is dropped.
        if ("initial".equals(spinner.getTag())) {
            spinner.setTag(null);
            return;
        }
        if (kind == 0) {
            // Kind 0 keeps the position index, not the label, so reordering the entries changes
            // what a stored value means.
            parent.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                    .putInt("video_storage_key", position).apply();
        } else {
            // Any kind other than 0 stores the item's text, turned into a string by
            // String.valueOf.
            parent.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                    .putString("resolution_key", String.valueOf(parent.getItemAtPosition(position))).apply();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
