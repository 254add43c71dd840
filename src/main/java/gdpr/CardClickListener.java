/*
 * Handles clicks for three uses picked by actionType: accepting a consent card, declining one, or
 * asking a ListAdapter to show the delete dialog for a view holder and a string. Both card actions
 * select the chosen button, collapse the card and report it to the fragment, then open the first
 * card that is still undecided.
 */
package gdpr;

import androidx.recyclerview.widget.RecyclerView;

import ui.view.ViewUtils;

import app.folders.ListAdapter;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener shared by several views, selected by {@code actionType}:
 * <ul>
 *   <li>0: accepts the card</li>
 *   <li>1: declines the card</li>
 *   <li>other: shows the delete dialog of a list item</li>
 * </ul>
 */
public final class CardClickListener implements View.OnClickListener {

  public final int actionType;

  public final Object owner;

  public final Object target;

  public final Object extra;

  public CardClickListener(Object owner, Object target, Object extra, int actionType) {
    this.actionType = actionType;
    this.owner = owner;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public void onClick(View v) {
    // owner, target and extra are cast by type. For 0 and 1 they are the fragment, card and
    // dialog; otherwise a ListAdapter, RecyclerView.ViewHolder and String.
    switch (actionType) {
      case 0: {
        ConsentDialogFragment fragment = (ConsentDialogFragment) owner;
        ConsentCard card = (ConsentCard) target;
        Dialog dialog = (Dialog) extra;

        // The selection state is the decision itself, because markCardDecided and
        // onSaveInstanceState read acceptButton.isSelected() and declineButton.isSelected().
        card.acceptButton.setSelected(true);
        card.declineButton.setSelected(false);
        card.acceptButton.clearFocus();
        card.collapseAnimated();
        // This sets card.decided, and it dismisses the whole dialog if this was the last card. The
        // loop below still runs.
        fragment.markCardDecided(card, dialog);
        // Opens the first undecided card in array order and gives it the same icon that
        // ConsentCard.expand sets. Example: with cards A, B and C where A is decided, accepting B
        // opens C; if no card is undecided, nothing opens.
        for (int i = 0; i < fragment.cardCount; i++) {
          ConsentCard nextCard = fragment.cards[i];
          if (!nextCard.decided) {
            nextCard.collapsed = false;
            nextCard.detailsLayout.setVisibility(View.VISIBLE);
            // When the description call completes, CardActionRunnable type 0 calls fadeOut on both
            // buttons and then runs type 1, which focuses the accept button.
            ViewUtils.fadeOut(
                nextCard.descriptionView, new CardActionRunnable(nextCard, true, 0));
            nextCard.iconView.setImageResource(2131230845);
            return;
          }
        }
        return;
      }
      // Mirrors case 0 with the roles of the two buttons swapped.
      case 1: {
        ConsentDialogFragment fragment = (ConsentDialogFragment) owner;
        ConsentCard card = (ConsentCard) target;
        Dialog dialog = (Dialog) extra;

        card.declineButton.setSelected(true);
        card.acceptButton.setSelected(false);
        card.declineButton.clearFocus();
        card.collapseAnimated();
        fragment.markCardDecided(card, dialog);
        for (int i = 0; i < fragment.cardCount; i++) {
          ConsentCard nextCard = fragment.cards[i];
          if (!nextCard.decided) {
            nextCard.collapsed = false;
            nextCard.detailsLayout.setVisibility(View.VISIBLE);
            ViewUtils.fadeOut(
                nextCard.descriptionView, new CardActionRunnable(nextCard, true, 0));
            nextCard.iconView.setImageResource(2131230845);
            return;
          }
        }
        return;
      }
      default: {
        ((ListAdapter) owner).showDeleteDialog((RecyclerView.ViewHolder) target,
                (String) extra);
        return;
      }
    }
  }
}
