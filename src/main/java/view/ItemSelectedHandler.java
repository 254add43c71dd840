/*
 * Writes the spinner position straight into the annotation's depth. Other kinds ignore the
 * selection, and clearing the selection changes nothing.
 */
package view;

import android.view.View;
import android.widget.AdapterView;

import app.dialogs.AnnotationFragment;

/**
 * Kind 3: the level spinner of an AnnotationFragment; the chosen position is the annotation's
 * depth (0 keeps it on screen only at its time, n shows it for n seconds).
 */
public final class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public ItemSelectedHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 3) {
            AnnotationFragment fragment = (AnnotationFragment) owner;
            // A selection that arrives while annotation is null is dropped, not kept for later.
            if (fragment.annotation != null) {
                // The position is used as the depth with no mapping, so the spinner entries must
                // be listed in depth order.
                fragment.annotation.depth = position;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
