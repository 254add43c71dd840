/*
 * Plain holder with one public field; nothing here assigns it, so it starts null.
 */
package app.dialogs;

/** Links a dismiss listener to the dialog fragment it closes (DismissListener's default kind). */
public class DialogDismissLink {
    public androidx.fragment.app.DialogFragment dialog;
}
