/*
 * Listens to a ListAdapter thumbnail request; the callback given the drawable only casts it, while
 * the failure callback logs an analytics event and asks the adapter to rebind the row.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ThumbnailLoadListener implements H2.c_2 {
    public final ListAdapter adapter;
    public final RecyclerView.ViewHolder holder;


  public ThumbnailLoadListener(ListAdapter adapter, RecyclerView.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void a(Object object) {
    Drawable drawable = (Drawable) object;
  }

  @Override
  public final void b() {
    Analytics.logEvent((Context) adapter.context, "app_flow", "thumbnail_error", "load_failed");

    RecyclerView.ViewHolder viewHolder = holder;
    // -1 means the holder is no longer bound to a position, so no rebind is requested.
    if (viewHolder.getAdapterPosition() != -1) {
      adapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }
  }
}
