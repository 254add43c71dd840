package app.folders;

import E1.g0_2;

import android.view.View;

/**
 * Plain holder shared by the project and tag card layouts.
 */
public final class CardViewHolder extends g0_2 {
  public CardViewHolder(View itemView) {
    super(itemView);
  }
}
