/*
 * Shows a color picker dialog that starts at selectedColor, which the caller sets before the view
 * is built. The HoloColorPicker wheel and its saturation-value bar are wired to each other, and
 * color changes go to a ColorChangeHandler given this fragment. The OK and cancel buttons get
 * DialogButtonListener actions 0 and 1. On OK that listener reads selectedColor and hands it to
 * callback, so callback must be set beforehand for the choice to have any effect.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.sytetor.coachview.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import app.coach.ui.ImagePickListener;

import colors.ColorChangeHandler;

public class ColorPickerFragment extends DialogFragment {

    public int selectedColor = 0;
    public ImagePickListener callback = null;



    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // make the window background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.color_picker_dialog, container, false);

        // Set up the color picker widget
        ColorPicker cPicker = rootView.findViewById(R.id.color_picker);

        // SVBar is the shade and brightness changer
        SVBar svBar = rootView.findViewById(R.id.color_picker_legacy_SVbar);
        cPicker.B = svBar;
        // The wheel is given the bar and the bar is given the wheel, so each side holds the other
        // before the starting color is applied below.
        svBar.setColorPicker(cPicker);
        svBar.setColor(cPicker.p);

        // Hides the half of the center circle that shows the previous color, leaving only the
        // current choice visible.
        cPicker.setShowOldCenterColor(false);

        // Start the color picker at the current color
        cPicker.setColor(selectedColor);

        cPicker.setOnColorChangedListener(new ColorChangeHandler(2, this));

        // Install OK and cancel buttons
        Button bclick = rootView.findViewById(R.id.color_picker_ok_button);
        bclick.setOnClickListener(new DialogButtonListener(this,0));

        bclick = rootView.findViewById(R.id.cancel_color_button);
        bclick.setOnClickListener(new DialogButtonListener(this,1));

        return rootView;
    }
}
