package gdpr;

import ui.view.ViewUtils;

import android.view.ViewParent;
import android.widget.Button;

/**
 * Shared runnable for card actions. Type-distinguished by {@code actionType}:
 * <ul>
 *   <li>0: animates the accept and decline buttons, then runs the other action</li>
 *   <li>other: optionally focuses the accept button, then animates the footer if there is one</li>
 * </ul>
 */
public final class CardActionRunnable implements Runnable {

  public final int actionType;
  public final ConsentCard card;
  public final boolean shouldFocus;

  public CardActionRunnable(ConsentCard card, boolean shouldFocus, int actionType) {
    this.actionType = actionType;
    this.card = card;
    this.shouldFocus = shouldFocus;
  }

  @Override
  public void run() {
    // Type 0 chains to type 1: the follow-up runnable, with the same card and focus flag, is
    // handed to the decline button's fade.
    switch (actionType) {
      case 0: {
        ConsentCard card = this.card;
        ViewUtils.fadeOut(card.acceptButton, null);
        ViewUtils.fadeOut(card.declineButton, new CardActionRunnable(card, this.shouldFocus, 1));
        return;
      }
      default: {
        boolean focusThis = this.shouldFocus;
        ConsentCard card = this.card;
        if (focusThis) {
          // The parent is asked to bring the button into view before the button takes focus.
          ViewParent parent = card.acceptButton.getParent();
          Button button = card.acceptButton;
          parent.requestChildFocus(button, button);
          card.acceptButton.requestFocus();
        }
        // An empty footer is never faded, which matches it being hidden elsewhere.
        if (!card.footer.isEmpty()) {
          ViewUtils.fadeOut(card.footerView, null);
        }
        return;
      }
    }
  }
}
