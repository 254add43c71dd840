/*
 * Each selection writes one value into the app_settings preferences, chosen by kind. Kinds 0 to 3
 * fill one editor that is applied at the end. Kind 4 instead hands the parsed rate to
 * AppSettings.setFrameRate and returns without touching the editor.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.settings.AppSettings;

/**
 * A video-settings spinner writing its choice to "app_settings": kind 0 playback speed ("1.5x" is
 * kept as "1.5"), 1 fade delay, 2 line thickness (positions 0, 1, 2 give 5, 8, 11), 3 export format
 * (position 0 PNG, else JPEG), 4 camera frame rate.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SpinnerItemListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Context context = parent.getContext();
        // String.valueOf turns a null item into the text "null" rather than throwing.
        String item = String.valueOf(parent.getItemAtPosition(position));
        SharedPreferences.Editor editor = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit();
        switch (kind) {
            case 0:
                // Every x is removed, not just a trailing one, so the label 1.5x is stored as 1.5.
                editor.putString("playback_speed_key", item.replace("x", ""));
                break;
            case 1:
                editor.putString("ui_fade_delay_key", item);
                break;
            case 2:
                // Any position past 1 gives 11, so a fourth entry would also store 11.
                editor.putInt("line_thickness_key", position == 0 ? 5 : position == 1 ? 8 : 11);
                break;
            case 3:
                // Every position other than 0 means JPEG.
                editor.putString("export_format_key", position == 0 ? "PNG" : "JPEG");
                break;
            // Every kind above 3 lands here; parseInt throws NumberFormatException unless the
            // label is a plain integer, so a label of 30 passes 30.
            default:
                AppSettings.setFrameRate(context, Integer.parseInt(item));
                // Returning skips editor.apply, so nothing is written through the editor for this
                // kind.
                return;
        }
        editor.apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
