// Stands in for AndroidX DialogFragment: a fragment shown in its own dialog (onCreateDialog), which its view is put into.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * show adds it without a container; the dialog is made before the view, shown on start and
 * hidden on stop. Dismissing the dialog removes the fragment, unless a caller has set its own
 * dismiss listener on the dialog.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;

    public Dialog mDialog;
    private boolean cancelable = true;
    private int theme;
    private boolean dismissed;
    private boolean viewDestroyed;
    private FragmentManager shownIn;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        shownIn = manager;
        new BackStackRecord(manager).doAddOp(0, this, tag, BackStackRecord.ADD).commitInternal(false);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public int getTheme() {
        return theme;
    }

    public void setStyle(int style, int theme) {
        // The style argument is ignored here; in AndroidX, STYLE_NO_TITLE, STYLE_NO_FRAME and
        // STYLE_NO_INPUT change the dialog.
        this.theme = theme;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    /** Kept for callers; this manager does not rebuild fragments after a configuration change. */
    public void setRetainInstance(boolean retain) {
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), getTheme());
    }

    /** dismissInternal: dismisses the dialog unless it is already going, and removes the fragment. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (mDialog != null && !fromOnDismiss) {
            mDialog.dismiss();
        }
        new BackStackRecord(shownIn != null ? shownIn : getActivity().supportManager).remove(this).commitInternal(allowStateLoss);
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) {
            dismissInternal(true, true);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    LayoutInflater layoutInflater() {
        viewDestroyed = false;
        mDialog = onCreateDialog(null);
        mDialog.setCancelable(cancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
        return mDialog.getLayoutInflater();
    }

    @Override
    void viewMade() {
        if (mView != null) {
            mDialog.setContentView(mView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            viewDestroyed = true;
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
