package gdpr;

import ui.view.ViewUtils;

/**
 * Shared runnable for card collapse animations. Type-distinguished by {@code actionType}:
 * <ul>
 *   <li>0: hides the details layout</li>
 *   <li>other: animates the footer depending on whether the card was declined</li>
 * </ul>
 */
public final class CardCollapseRunnable implements Runnable {

  public final int actionType;
  public final ConsentCard card;

  public CardCollapseRunnable(ConsentCard card, int actionType) {
    this.actionType = actionType;
    this.card = card;
  }

  @Override
  public void run() {
    switch (actionType) {
      case 0:
        // Type 0 is the end step passed by collapseAnimated.
        ViewUtils.hide(this.card.detailsLayout);
        return;
      default: {
        ConsentCard card = this.card;
        // The footer fades out only for a declined card with footer text. In every other case
        // fadeIn is called.
        if (card.declineButton.isSelected() && !card.footer.isEmpty()) {
          ViewUtils.fadeOut(card.footerView, null);
        } else {
          ViewUtils.fadeIn(card.footerView, null);
        }
        return;
      }
    }
  }
}
