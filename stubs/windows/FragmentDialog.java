// Stand-in for the dialog a DialogFragment makes by default (androidx.activity.ComponentDialog) in the fragment's theme.
package windows;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * A plain Dialog, without ComponentDialog's back-press dispatcher.
 */
public class FragmentDialog extends Dialog {
    public final DialogFragment fragment;

    public FragmentDialog(DialogFragment fragment, Context context) {
        super(context, fragment.getTheme());
        this.fragment = fragment;
    }
}
