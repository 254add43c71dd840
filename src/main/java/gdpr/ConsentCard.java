/*
 * Holds one consent card's texts and flags, together with the views that ConsentDialogFragment
 * binds once it builds the dialog. The view fields stay null until then, so expand, collapse and
 * collapseAnimated must only run after binding. expand makes every part visible, while collapse
 * hides the description and, until the card is decided, the buttons and details too.
 */
package gdpr;

import ui.view.ViewUtils;

import ui.transition.CardTransitionRunnable;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * A class for the consent cards used in the dialog
 */
public final class ConsentCard {
  public final String title;
  public final String description;
  public final String footer;
  public final String cardId;

  public boolean collapsed;
  /**
   * Set only for the first card added. onCreateDialog consumes it to focus that card's accept
   * button and keep the card expanded.
   */
  public boolean focusPending;
  public boolean decided;

  public CardView cardView;
  public TextView titleView;
  public TextView descriptionView;
  public TextView footerView;
  public Button acceptButton;
  public Button declineButton;
  public ImageView iconView;
  public View detailsLayout;

  public ConsentCard(
      String cardTitle,
      String cardDescription,
      String cardFooter,
      String id,
      boolean requestFocus) {
    this.collapsed = true;
    this.title = cardTitle;
    this.description = cardDescription;
    this.footer = cardFooter;
    this.cardId = id;
    this.focusPending = requestFocus;
    this.decided = false;

  }

  public void expand() {
    this.collapsed = false;
    descriptionView.setVisibility(View.VISIBLE);
    if (!footer.isEmpty()) {
      footerView.setVisibility(View.VISIBLE);
    }
    acceptButton.setVisibility(View.VISIBLE);
    declineButton.setVisibility(View.VISIBLE);
    detailsLayout.setVisibility(View.VISIBLE);
    iconView.setImageResource(2131230845);
  }

  public void collapse() {
    this.collapsed = true;
    ViewUtils.hide(descriptionView);

    if (!this.decided) {
      ViewUtils.hide(acceptButton);
      ViewUtils.hide(declineButton);
      ViewUtils.hide(detailsLayout);
    }

    // After a collapse, the footer stays visible only when the card was declined and has footer
    // text; otherwise it is hidden.
    if (declineButton.isSelected() && !footer.isEmpty()) {
      footerView.setVisibility(View.VISIBLE);
    } else {
      ViewUtils.hide(footerView);
    }

    iconView.setImageResource(2131230846);
  }

  /**
   * Collapse the CardView with an animation.
   */
  public void collapseAnimated() {
    this.collapsed = true;
    // Type 0 hides the details layout, and type 1 shows or hides the footer by the same rule as
    // collapse. Both are handed to CardTransitionRunnable, and the icon collapse uses is set at
    // once.
    CardCollapseRunnable endRunnable = new CardCollapseRunnable(this, 0);
    CardCollapseRunnable startRunnable = new CardCollapseRunnable(this, 1);
    ViewUtils.fadeIn(descriptionView, new CardTransitionRunnable(this, startRunnable, endRunnable, 9));
    iconView.setImageResource(2131230846);
  }
}
