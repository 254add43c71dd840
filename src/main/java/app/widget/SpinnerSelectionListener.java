/*
 * On a playback-speed selection it saves the label. When the parent PlaybackFragment has a player,
 * it also parses the label into a float and passes it to the player through d0. Kinds other than 2
 * do nothing.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.coach.ui.PlaybackFragment;
import app.coach.ui.PlayerControlsFragment;

/**
 * Kind 2: the playback-speed spinner of a PlayerControlsFragment. The chosen label ("0.25x" to
 * "2.00x") is stored as "playback_speed_key" in "app_settings" and applied to the fragment's player.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public SpinnerSelectionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind != 2) {
            return;
        }
        PlayerControlsFragment fragment = (PlayerControlsFragment) owner;
        Context context = fragment.getContext();
        // A fragment that isn't attached has no context, and then nothing is stored or applied.
        if (context == null) {
            return;
        }
        String label = parent.getItemAtPosition(position).toString();
        // The label is stored as shown, with its x suffix.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("playback_speed_key", label).apply();
        // mParentFragment is cast to PlaybackFragment; with no parent or no player the speed
        // change is skipped, though the preference has already been saved.
        u0.A_2 player = fragment.mParentFragment == null ? null : ((PlaybackFragment) fragment.mParentFragment).player;
        if (player != null) {
            // Example: "0.25x" becomes 0.25f; a label that isn't a number once x is removed throws
            // NumberFormatException.
            float speed = Float.parseFloat(label.replace("x", ""));
            player.o0();
            player.d0(new n0.H_2(speed, player.C0.o.b));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
