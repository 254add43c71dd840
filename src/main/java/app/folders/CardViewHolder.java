/*
 * Bare view holder that ListAdapter uses for inflated project and tag cards.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class CardViewHolder extends RecyclerView.ViewHolder {
  public CardViewHolder(View itemView) {
    super(itemView);
  }
}
