/*
 * Only a focus gain on a collapsed card calls expand. Focus moving away, or returning to a card
 * that is already open, leaves the card as it is.
 */
package ui.listener;

import android.view.View;

import gdpr.ConsentCard;

/**
 * Kind 2: a collapsed consent card opens when its title takes focus.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ConsentCard card;

    public FocusChangeListener(int kind, ConsentCard card) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && card.collapsed) {
            card.expand();
        }
    }
}
