/*
 * Handles the accept-all button (type 0) and the decline-all button (any other type). It stores
 * the same value for every card id in GdprManager, clears the not-seen flag, sets finished so that
 * onDismiss goes through, dismisses the dialog and then flushes GdprManager.
 */
package gdpr;

import android.app.Dialog;
import android.view.View;

public final class DecisionClickListener implements View.OnClickListener {
  public final ConsentDialogFragment fragment;
  public final Dialog dialog;
  public final int actionType;

  public DecisionClickListener(ConsentDialogFragment fragment, Dialog dialog, int actionType) {
    this.actionType = actionType;
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (actionType) {
      case 0:
        // Individual card decisions and decidedIds are bypassed here.
        for (ConsentCard card : fragment.cards) {
          GdprManager.setPermissionValue(card.cardId, true);
        }
        GdprManager.setHasNotSeenDialog(false);
        fragment.finished = true;
        dialog.dismiss();
        GdprManager.flushPending();
        return;
      default:
        for (ConsentCard card : fragment.cards) {
          GdprManager.setPermissionValue(card.cardId, false);
        }
        GdprManager.setHasNotSeenDialog(false);
        fragment.finished = true;
        dialog.dismiss();
        GdprManager.flushPending();
        return;
    }
  }
}
