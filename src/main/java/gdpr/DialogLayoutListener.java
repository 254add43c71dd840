/*
 * Re-applies ConsentDialogFragment.sizeDialog to its dialog each time the observed view tree lays
 * out, so the width cap tracks window size changes.
 */
package gdpr;

import android.app.Dialog;
import android.view.ViewTreeObserver;

/**
 * Calls {@code sizeDialog} on every global layout change.
 */
public final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final ConsentDialogFragment fragment;

  public final Dialog dialog;

  public DialogLayoutListener(ConsentDialogFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onGlobalLayout() {
    fragment.sizeDialog(dialog);
  }
}
