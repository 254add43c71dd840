/*
 * Plain mutable holder: its one field starts null and carries no behaviour.
 */
package dialogs;

/**
 * Holds a dialog that a button closes.
 */
public final class DialogHost {
    public androidx.fragment.app.DialogFragment dialogFragment;
}
