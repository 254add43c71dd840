/*
 * Collects consent cards through addCard, and onCreateDialog then builds a view for each inside a
 * non-cancelable dialog that also has accept-all and decline-all buttons and a policy link.
 * Per-card clicks reach markCardDecided through CardClickListener. Once every card id is decided,
 * or an all-at-once button is pressed, permissions go to GdprManager, finished is set and the
 * dialog is dismissed. Each card's collapsed, accepted and declined flags pass through the
 * saved-state bundle, so choices survive a rebuild.
 */
package gdpr;

import ui.view.ViewUtils;

import actions.ButtonClickListener;
import ui.listener.FocusChangeListener;

import app.folders.ItemClickListener2;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shows a dialog asking the user to accept or decline each consent card, with a link to a privacy
 * policy.
 *
 * <p>The dialog is dismissed once every card is decided or all cards are accepted or declined at
 * once.
 */
public class ConsentDialogFragment extends DialogFragment {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Kept equal to cardList.size() by addCard, and used as the length of cards and of every saved
   * state array.
   */
  public int cardCount = 0;
  public Activity activity;
  public Dialog dialog;
  public ConsentCard[] cards;
  /**
   * A set counts each id once, so the dismissal check in markCardDecided relies on all card ids
   * being distinct.
   */
  public HashSet decidedIds;
  /**
   * Set just before dismissing. While it is false, onDismiss drops the dismissal.
   */
  public boolean finished = false;
  public String policyUrl;
  /**
   * Saved as in_basic_mode. A rebuild from saved state that finds it false clicks basicModeLink.
   */
  public boolean basicMode = true;
  public TextView basicModeLink;
  public listeners.ActivityDismissListener dismissListener;

  public final ArrayList cardList = new ArrayList<>();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  /**
   * Add a card to be shown
   *
   * @param cardArray An array of [0] titleString, [1] descriptionString, [2] footerString, and
   *                  [3] cardId, the identifier of the purpose of permission the card is for.
   */
  public void addCard(String[] cardArray) {
    // Expects exactly four strings. Cards must be added before onCreateDialog, which copies
    // cardList into cards.
    if (cardArray.length != 4) {
      throw new ArrayIndexOutOfBoundsException(
          "Card length must " + "be 4");
    } else {
      // Only the first card added gets requestFocus true, because cardList is still empty at that
      // point.
      ConsentCard card = new ConsentCard(cardArray[0], cardArray[1],
          cardArray[2], cardArray[3], cardList.size() == DEFAULT_INDEX);
      cardList.add(card);
      cardCount++;
    }
  }

  /**
   * Marks an individual card as having the user having decided on that permission. Dismisses the
   * dialog when the last card is decided.
   *
   * @param card   The card to be decided on
   * @param dialog The ConsentDialog that the card is in
   */
  public void markCardDecided(ConsentCard card, Dialog dialog) {
    decidedIds.add(card.cardId);
    // Example: with three cards, the third distinct id brings the size to 3 and triggers the final
    // write. Earlier calls only recolour and flag the card.
    if (decidedIds.size() == cardCount) {
      for (ConsentCard decidedCard : cards) {
        // Each stored value is whether that card's accept button is selected, so a declined card
        // stores false.
        GdprManager.setPermissionValue(decidedCard.cardId, decidedCard.acceptButton.isSelected());
      }

      GdprManager.setHasNotSeenDialog(false);
      // finished must be set before dismiss, so that onDismiss passes the event to super and to
      // dismissListener.
      finished = true;
      dialog.dismiss();
      GdprManager.flushPending();
    }
    // The card is recoloured and flagged decided whether or not the dialog was just dismissed.
    card.cardView.setCardBackgroundColor(activity.getResources().getColor(2131100493));
    card.decided = true;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Retaining the instance keeps this fragment object, and with it cardList, policyUrl and
    // dismissListener, across activity recreation.
    setRetainInstance(true);
    setCancelable(false);
    setStyle(DialogFragment.STYLE_NORMAL, 2132082990);

    LayoutInflater inflater =
        (LayoutInflater) activity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

    // Initialises the cards array from the ArrayList
    cards = (ConsentCard[]) cardList.toArray(
        new ConsentCard[cardList.size()]);
    // Decisions are rebuilt from scratch on each call. Restored choices are replayed into this set
    // further down.
    decidedIds = new HashSet<>();
    dialog = new Dialog(activity, 2132082990);
    dialog.setTitle(
        getString(2132017375, getString(activity.getApplicationInfo().labelRes)));
    dialog.setContentView(2131558490);
    dialog.setCancelable(false);
    TextView titleTextView = dialog.findViewById(android.R.id.title);
    // The platform title view may be absent. When present it wraps its text and is centred
    // horizontally.
    if (titleTextView != null) {
      titleTextView.setSingleLine(false);
      titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    // The dialog is sized once now and again on each global layout of the activity's decor view,
    // so later window changes re-apply the width cap.
    sizeDialog(dialog);
    getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(this, dialog));

    TextView policyTextView = dialog.findViewById(2131362606);
    policyTextView.setClickable(true);
    policyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    policyTextView.setText(Html.fromHtml(activity.getString(2132017374, policyUrl)));

    LinearLayout basicModeLayout = dialog.findViewById(2131361972);
    LinearLayout classicModeLayout = dialog.findViewById(2131361902);
    basicModeLink = dialog.findViewById(2131362565);
    basicModeLink.setOnClickListener(new ItemClickListener2(this, classicModeLayout,
            basicModeLayout, dialog, 2));

    Button acceptAllButton = dialog.findViewById(2131362686);
    // Type 0 accepts all cards and type 1 declines all of them. Either one finishes the dialog
    // without any per-card decisions.
    acceptAllButton.setOnClickListener(new DecisionClickListener(this, dialog, 0));

    Button declineAllButton = dialog.findViewById(2131362685);
    declineAllButton.setOnClickListener(new DecisionClickListener(this, dialog, 1));

    // Create the cards
    for (ConsentCard card : cards) {
      CardView cardView = new CardView(activity, null);
      cardView.setCardBackgroundColor(getResources().getColor(2131100450));
      cardView.setCardElevation(9.0f);
      cardView.setUseCompatPadding(true);
      // The card layout is inflated straight into the CardView, and its children are then bound to
      // the card's view fields.
      inflater.inflate(2131558489, cardView);
      card.cardView = cardView;
      card.titleView = cardView.findViewById(2131362603);
      card.descriptionView = cardView.findViewById(2131362601);
      card.footerView = cardView.findViewById(2131362602);
      card.acceptButton = cardView.findViewById(2131361919);
      card.declineButton = cardView.findViewById(2131361921);
      card.iconView = cardView.findViewById(2131362205);
      card.detailsLayout = cardView.findViewById(2131362054);

      card.titleView.setOnFocusChangeListener(new FocusChangeListener(2, card));
      card.titleView.setText(card.title);
      card.descriptionView.setText(card.description);
      card.footerView.setText(card.footer);
      if (card.footer.isEmpty()) {
        ViewUtils.hide(card.footerView);
      } else {
        card.footerView.setVisibility(View.VISIBLE);
      }

      // The first card gets focus and stays expanded. Every other card is expanded and then
      // collapsed, so all its parts are made visible first and the collapse rules then decide what
      // stays shown.
      if (card.focusPending) {
        ViewParent parent = card.acceptButton.getParent();
        Button acceptButton = card.acceptButton;
        parent.requestChildFocus(acceptButton, acceptButton);
        card.acceptButton.requestFocus();
        card.focusPending = false;
        card.expand();
      } else {
        card.expand();
        card.collapse();
      }

      ButtonClickListener collapseExpandClickListener =
          new ButtonClickListener(18, card);
      card.iconView.setOnClickListener(collapseExpandClickListener);
      card.titleView.setOnClickListener(collapseExpandClickListener);

      card.acceptButton.setOnClickListener(new CardClickListener(this, card, dialog, 0));

      card.declineButton.setOnClickListener(new CardClickListener(this, card, dialog, 1));

      basicModeLayout.addView(cardView);
    }

    // Initially hide the LinearLayout
    basicModeLayout.setVisibility(View.GONE);

    // Add a space to the bottom of the LinearLayout
    Space space = new Space(activity);
    space.setMinimumWidth(10);
    space.setMinimumHeight(10);
    basicModeLayout.addView(space);

    // A missing array is replaced by an all-false one, so every card then counts as undecided and
    // expanded.
    if (savedInstanceState != null) {
      // Restore the cards' expanded states
      boolean[] collapsed =
          savedInstanceState.getBooleanArray(
              "collapsed");
      if (collapsed == null) {
        collapsed = new boolean[cardCount];
      }

      boolean[] accepted =
          savedInstanceState.getBooleanArray(
              "accepted");
      if (accepted == null) {
        accepted = new boolean[cardCount];
      }

      boolean[] declined =
          savedInstanceState.getBooleanArray(
              "declined");
      if (declined == null) {
        declined = new boolean[cardCount];
      }

      for (int i = 0; i < cardCount; i++) {
        // Accepted wins if both flags are set. Replaying through markCardDecided can dismiss the
        // dialog at once if the saved choices cover every card.
        if (accepted[i]) {
          cards[i].acceptButton.setSelected(true);
          cards[i].declineButton.setSelected(false);
          cards[i].acceptButton.clearFocus();
          markCardDecided(cards[i], dialog);
          cards[i].decided = true;
        } else if (declined[i]) {
          cards[i].declineButton.setSelected(true);
          cards[i].acceptButton.setSelected(false);
          cards[i].declineButton.clearFocus();
          markCardDecided(cards[i], dialog);
          cards[i].decided = true;
        }

        // Expand always runs first, as in the initial build, so collapse starts from a fully
        // visible card.
        if (collapsed[i]) {
          cards[i].expand();
          cards[i].collapse();
        } else {
          cards[i].expand();
        }
      }

      // Bundle.getBoolean returns false for a missing key, so a bundle without in_basic_mode also
      // clicks the link, after basicMode is set to true.
      if (!savedInstanceState.getBoolean("in_basic_mode")) {
        basicMode = true;
        basicModeLink.callOnClick();
      }
    }

    return dialog;
  }

  /**
   * Resizes the dialog and centers it.
   *
   * @param dialog The dialog that needs to be resized
   */
  public void sizeDialog(Dialog dialog) {
    Window window = dialog.getWindow();

    int display = activity.getWindow().getDecorView().getWidth();

      // The cap is 800 dp when the window is wider than it is tall and 600 dp otherwise, converted
      // to pixels with the system display density.
      float majorSize = display > activity.getWindow().getDecorView().getHeight() ? 800 * Resources.getSystem().getDisplayMetrics().density : 600 * Resources.getSystem().getDisplayMetrics().density;

    // Example: at density 2.0, a 1080x1920 window gives a cap of 1200 px, and since 1080 <= 1200
    // the width is MATCH_PARENT. A 1920x1080 window gives a cap of 1600 px, and the width becomes
    // 1600.
    int usedSize = display <= (int) majorSize ? WindowManager.LayoutParams.MATCH_PARENT : (int)majorSize;
    window.setLayout(usedSize, WindowManager.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.CENTER);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {

    // Only dismiss the dialog if the user has selected a choice
    if (finished) {
      super.onDismiss(dialog);
        // dismissListener is optional, and a null one is skipped.
        listeners.ActivityDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
        onDismissListener.onDismiss(dialog);
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

    // Record the states of the cards
    boolean[] collapsed = new boolean[cardCount];
    boolean[] accepted = new boolean[cardCount];
    boolean[] declined = new boolean[cardCount];

    // The arrays are indexed like cards and read back in onCreateDialog. This needs onCreateDialog
    // to have already filled cards and bound their buttons.
    for (int i = 0; i < cardCount; i++) {
      collapsed[i] = cards[i].collapsed;
      accepted[i] = cards[i].acceptButton.isSelected();
      declined[i] = cards[i].declineButton.isSelected();
    }

    outState.putBooleanArray("collapsed", collapsed);
    outState.putBooleanArray("accepted", accepted);
    outState.putBooleanArray("declined", declined);
    outState.putBoolean("in_basic_mode", basicMode);

    super.onSaveInstanceState(outState);
  }

}
