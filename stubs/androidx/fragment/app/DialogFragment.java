// Stands in for AndroidX DialogFragment: a fragment shown in its own dialog (onCreateDialog, short name V), which its view is put into.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * show (short name X) adds it without a container; the dialog is made before the view, shown
 * on start and hidden on stop. Dismissing the dialog removes the fragment, unless a caller has
 * set its own dismiss listener on the dialog. T(allowStateLoss, fromOnDismiss) dismisses; C0 is
 * the dialog, U the theme.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;

    public Dialog C0;
    private boolean cancelable = true;
    private int theme;
    private boolean dismissed;
    private boolean viewDestroyed;
    private FragmentManager shownIn;

    public void X(FragmentManager manager, String tag) {
        dismissed = false;
        shownIn = manager;
        new BackStackRecord(manager).g(0, this, tag, BackStackRecord.ADD).e(false);
    }

    public void show(FragmentManager manager, String tag) {
        X(manager, tag);
    }

    public Dialog getDialog() {
        return C0;
    }

    /** getTheme. */
    public int U() {
        return theme;
    }

    public void setStyle(int style, int theme) {
        this.theme = theme;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (C0 != null) {
            C0.setCancelable(cancelable);
        }
    }

    /** Kept for callers; this manager does not rebuild fragments after a configuration change. */
    public void setRetainInstance(boolean retain) {
    }

    /** onCreateDialog. */
    public Dialog V(Bundle savedInstanceState) {
        return onCreateDialog(savedInstanceState);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(j(), U());
    }

    /** dismissInternal: dismisses the dialog unless it is already going, and removes the fragment. */
    public void T(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (C0 != null && !fromOnDismiss) {
            C0.dismiss();
        }
        new BackStackRecord(shownIn != null ? shownIn : h().supportManager).i(this).e(allowStateLoss);
    }

    public void dismiss() {
        T(false, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) {
            T(true, true);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    LayoutInflater layoutInflater() {
        viewDestroyed = false;
        C0 = V(null);
        C0.setCancelable(cancelable);
        C0.setOnCancelListener(this);
        C0.setOnDismissListener(this);
        return C0.getLayoutInflater();
    }

    @Override
    void viewMade() {
        if (F_3 != null) {
            C0.setContentView(F_3);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (C0 != null) {
            C0.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (C0 != null) {
            C0.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (C0 != null) {
            viewDestroyed = true;
            C0.dismiss();
            C0 = null;
        }
    }
}
