/*
 * Binds each tag string in items into the shared tag_item card. The tag text is sized to a share
 * of the dialog window's width. The add button's background shows whether host.selectedTags holds
 * the tag. A click goes to an ActionClickListener3 of kind 6 that carries the tag. host and items
 * are read on every bind and count, so swapping them takes effect on the next refresh.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sytetor.coachview.R;

import java.util.ArrayList;

import app.coach.ui.ActionClickListener3;

import app.dialogs.TagListDialog;

/**
 * Tag picker list for TagListDialog. Neither host nor items is set here, so both must be assigned
 * before the list is bound or counted.
 */
public final class TagListAdapter extends RecyclerView.Adapter {
  public TagListDialog host;
  /**
   * A raw list, so each entry is cast to String only when it is bound.
   */
  public ArrayList items;

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder itemVH, int position) {
    View v = itemVH.itemView;

    // The shared tag_item layout's menu button is hidden in this list.
    v.findViewById(R.id.tag_menu_button).setVisibility(View.GONE);
    TextView textView = (TextView) v.findViewById(R.id.tag_name);
    // A non-String entry throws ClassCastException here.
    String str = (String) items.get(position);
    TagListDialog dialog = host;
    // Same 40% width rule as the tag rows in ListAdapter. The width is 0 until the dialog has been
    // laid out.
    int width = dialog.mDialog.getWindow().getDecorView().getWidth();
    // Example: a decor view 1000 pixels wide gives 400.0, truncated to 400.
    double scaledWidth = width * 0.4;
    int tagBoxWidth = (int) (scaledWidth);

    textView.setWidth(tagBoxWidth);
    textView.setText(str);

    // This uses selectedTags.contains rather than the case-insensitive loop used for tag rows in
    // ListAdapter.
    boolean selected = dialog.selectedTags.contains(str);
    // Both branches set a background, so a recycled row never keeps the previous tag's state.
    if (selected) {
      v.findViewById(R.id.add_tag_button).setBackgroundResource(2131100464);
    }
    else {
      v.findViewById(R.id.add_tag_button).setBackgroundResource(2131100461);
    }

    // A new listener is made on every bind, so the click always carries this row's current tag.
    v.setOnClickListener(new ActionClickListener3(this, 6, str));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // The cast expects the root of tag_item to be a CardView.
    CardView v = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_item, viewGroup, false);
    return new CardViewHolder(v);
  }
}
