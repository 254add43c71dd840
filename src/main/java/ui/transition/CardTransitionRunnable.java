/*
 * Wraps two card collapse steps into a single Runnable. The card and kind are kept alongside them,
 * but run uses only the two steps.
 */
package ui.transition;

import gdpr.CardCollapseRunnable;
import gdpr.ConsentCard;

/**
 * Runs a card's two collapse steps in order, first then second.
 */
public final class CardTransitionRunnable implements Runnable {
    public final ConsentCard card;
    public final Runnable first;
    public final Runnable second;
    public final int kind;

    public CardTransitionRunnable(ConsentCard card, CardCollapseRunnable first, CardCollapseRunnable second, int kind) {
        this.card = card;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        // second starts only after first returns, so an exception thrown in first skips second
        // entirely.
        first.run();
        second.run();
    }
}
