/*
 * Listener that stores each colour the picker reports on a ColorPickerFragment.
 */
package colors;

import com.larswerkman.holocolorpicker.ColorPicker;

import app.dialogs.ColorPickerFragment;

/**
 * Colour changes of a picker; kind 2 keeps the colour chosen on the ring or the bar as the
 * dialog's selectedColor, which OK then hands on.
 */
public final class ColorChangeHandler implements ColorPicker.OnColorChangedListener {
    public final int kind;
    public final Object target;

    public ColorChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind writes the same way; target must be a ColorPickerFragment, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onColorChanged(int color) {
        ((ColorPickerFragment) target).selectedColor = color;
    }
}
