/*
 * One RecyclerView adapter serves four lists chosen by viewType: 0 project rows, 1 tag rows in a
 * tag picker dialog, 2 drawer options and 3 onboarding sport buttons. The untyped fields host,
 * context, extra and items hold different things per kind, and every method casts them by
 * viewType, so the data must match the chosen kind. The two typed constructors fill them for kinds
 * 2 and 3. The int constructor sets only viewType, so kinds 0 and 1 need their fields set before
 * the first bind. Listeners created while binding receive this adapter and read its fields back.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.coach.ui.ActionClickListener3;
import app.coach.ui.ConstantDialogClickListener;
import app.coach.ui.LongClickAction;

import app.dialogs.TagPickerDialog;

import app.onboarding.OnBoardingPageFragment;
import app.onboarding.Sport;
import app.onboarding.SportClickListener;
import app.onboarding.SportViewHolder;

import app.project.Project;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.sytetor.coachview.R;

import listeners.ThumbnailClickListener;

import gdpr.CardClickListener;

import java.util.ArrayList;
import java.util.HashSet;

import n0.M_2;

public final class ListAdapter extends RecyclerView.Adapter {
  public final int viewType;
  /**
   * For viewType 2 the drawer fragment, for 3 the onboarding page; ActionDialogListener reads it
   * as a TagManager for 1, and ItemClickListener reads it as a ProjectPickerFragment for 0.
   */
  public Object host;
  /**
   * A Context for viewTypes 0, 1 and 3, but the drawer title array for 2, which is also what
   * getItemCount counts there.
   */
  public Object context;
  /**
   * For 0 the object whose removeProject deletes a project, for 1 the TagPickerDialog, for 2 the
   * hint strings, for 3 the set of selected positions.
   */
  public Object extra;
  /**
   * Project list for 0, tag names for 1, drawer icons for 2 and sport labels for 3.
   */
  public Object items;

  public ListAdapter(int viewType) {
    super();
    this.viewType = viewType;
  }

  @Override
  public final int getItemCount() {
    switch (viewType) {
      case 0:
        {
          return ((ArrayList) items).size();
        }
      case 1:
        {
          return ((ArrayList) items).size();
        }
      case 2:
        {
          return ((String[]) context).length;
        }
      default:
        {
          return ((ArrayList) items).size();
        }
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder itemVH, int i) {
    switch (viewType) {
      case 0:
        {
          View v = itemVH.itemView;

          ImageView thumbnailV = (ImageView) v.findViewById(R.id.project_thumbnail);
          TextView nameView = (TextView) v.findViewById(R.id.project_name);

          v.findViewById(R.id.project_menu_button).setVisibility(View.GONE);

          v.findViewById(R.id.btn_delete_project).setVisibility(View.GONE);

          Project project = ((ArrayList<Project>) items).get(i);
          Context context = (Context) this.context;
          Resources resources = context.getResources();
          // When this check is true, the thumbnail loads from the video and a click opens split
          // screen. Otherwise a placeholder image and color are shown, and ThumbnailClickListener
          // kind 1 handles the click.
          boolean available = com.google.android.gms.internal.measurement.b_2.D(context, project);

          TextView textView = (TextView) v.findViewById(2131361879);

          if (project.indexed) {
            textView.setVisibility(View.VISIBLE);
          } else {
            textView.setVisibility(View.GONE);
          }


          if (available) {

            RequestManager requestManager = Glide.c(context);
            String path = project.videoPath;
            Context glideContext = requestManager.b;
            Glide glide = requestManager.a;
            RequestBuilder request = new RequestBuilder(glide, requestManager, Drawable.class, glideContext);
            request.v = path;
            request.x = true;
            bitmap.ScaleMode strategy = bitmap.ScaleMode.CROP;
            // Both sides use the same dimension, giving a square cropped thumbnail.
            RequestBuilder request2 = (RequestBuilder) ((RequestBuilder) request.p(new bitmap.CropTransformation()))
                .h(resources.getDimensionPixelSize(2131166050), resources.getDimensionPixelSize(2131166050));
            ThumbnailLoadListener listener = new ThumbnailLoadListener(this, itemVH);
            // The listener list is reset and rebuilt, so this request carries only the
            // ThumbnailLoadListener for this holder.
            request2.w = null;
            if (request2.w == null) {
              request2.w = new ArrayList();
            }
            request2.w.add(listener);
            request2.a(new H2.d_2().e()).u(thumbnailV);
            thumbnailV.setOnClickListener(new ItemClickListener(this, project, 0));
          }
          else {
            thumbnailV.setImageDrawable(resources.getDrawable(2131231021));
            thumbnailV.setBackgroundColor(resources.getColor(2131099787));
            thumbnailV.setOnClickListener(new ThumbnailClickListener(this, project, resources, itemVH, 1));
          }

          nameView.setText(project.name);
          return;
        }
      case 1:
        {
          View v = itemVH.itemView;

          TextView nameView = (TextView) v.findViewById(R.id.tag_name);
          String tag = ((ArrayList<String>) items).get(i);
          TagPickerDialog tagPickerDialog = (TagPickerDialog) extra;
          int width = tagPickerDialog.mDialog.getWindow().getDecorView().getWidth();
          // The tag label takes 40% of the dialog window width, truncated to int; a decor view
          // 1000 px wide gives 400 px.
          double fg = width * 0.4;
          int tagBoxWidth = (int) (fg);

          nameView.setWidth(tagBoxWidth);
          nameView.setText(tag);

          v.setOnLongClickListener(new LongClickAction(this, itemVH, tag, 1));

          v.findViewById(R.id.tag_menu_button).setOnClickListener(new CardClickListener(this, itemVH, tag, 2));

          boolean hasTag = false;

          // Without a project the row gets no selected background and no click listener, only the
          // long click and menu button set above.
          if (tagPickerDialog.project != null) {
            for (String currentTag : tagPickerDialog.project.tags) {
              // The selected state ignores case, unlike the exact contains used in
              // TagListAdapter.
              if (currentTag.equalsIgnoreCase(tag)) {
                hasTag = true;
                break;
              }
            }

            if (hasTag) {
              v.findViewById(R.id.add_tag_button).setBackgroundResource(2131100464);
            }
            else {
              v.findViewById(R.id.add_tag_button).setBackgroundResource(2131100461);
            }

            v.setOnClickListener(new ActionClickListener3(this, 7, tag));
            return;
          }

          return;
        }
      case 2:
        {
          w1.j_2 drawerItemVH = (w1.j_2) itemVH;
          // Unavailable options keep their position but get 0 by 0 layout params, so they take no
          // space; available ones use match-parent width and wrap-content height.
          if (isOptionAvailable(i)) {
            drawerItemVH.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
          }
          else {
            drawerItemVH.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
          }

          String str = ((String[]) context)[i];
          drawerItemVH.u.setText(str);

          String hintText = ((String[]) extra)[i];
          TextView textView = drawerItemVH.v;
          // The drawer constructor fills this array with nulls, so hints stay hidden unless
          // entries are set afterwards.
          if (hintText == null) {
            textView.setVisibility(View.GONE);
          }
          else {
            textView.setText(hintText);
          }

          Drawable icon = ((Drawable[]) items)[i];
          ImageView iconView = drawerItemVH.w;
          if (icon == null) {
            iconView.setVisibility(View.GONE);
          }
          else {
            iconView.setImageDrawable(icon);
          }
          return;
        }
      default:
        {
          SportViewHolder sportVH = (SportViewHolder) itemVH;
          View v = sportVH.itemView;
          Button sportButton = (Button) v.findViewById(R.id.sport_button);
          // The selection set holds positions, and the constructor seeds it with Sport ordinals,
          // so labels must be in ordinal order. Position 2 shows as selected when the sport with
          // ordinal 2 was passed in.
          int position = sportVH.getAdapterPosition();
          sportButton.setSelected(((HashSet) extra).contains(position));
          sportButton.setTextColor(androidx.core.content.ContextCompat.getColorStateList((Context) context, 2131100471));
          sportButton.setText(((ArrayList<String>) items).get(position));
          sportButton.setOnClickListener(new SportClickListener(this, position, sportButton));
          return;
        }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    switch (viewType) {
      case 0:
        {
          CardView v = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.project_item, viewGroup, false);
          return new CardViewHolder(v);
        }
      case 1:
        {
          CardView v = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_item, viewGroup, false);
          return new CardViewHolder(v);
        }
      case 2:
        {
          w1.n_2 drawerFragment = (w1.n_2) host;
          View view = LayoutInflater.from(drawerFragment.getContext()).inflate(2131558467, viewGroup, false);
          return new w1.j_2(drawerFragment, view);
        }
      default:
        {
          View view = LayoutInflater.from(((OnBoardingPageFragment) host).getContext()).inflate(2131558431, viewGroup, false);
          return new SportViewHolder((view));
        }
    }
  }

  @Override
  public long getItemId(int position) {
    switch (viewType) {
      case 2:
        {
          // Drawer and sport rows use their position as their item id.
          return position;
        }
      case 3:
        {
          return position;
        }
      default:
        {
          return super.getItemId(position);
        }
    }
  }

  /**
   * Asks for confirmation before deleting a tag; only the positive button deletes, while the
   * negative one gets a ConstantDialogClickListener.
   */
  public void showDeleteDialog(RecyclerView.ViewHolder itemVH, String tag) {
    Context context = (Context) this.context;

    com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme);
    String text = context.getString(R.string.confirm_delete, tag);

    ActionDialogListener okListener = new ActionDialogListener(this, tag, itemVH, 1); // removes the tag everywhere, then refreshes its row

    alertDialogBuilder.P.mMessage = text;

    alertDialogBuilder.setPositiveButton(context.getString(R.string.confirm_delete_confirmation), okListener);

    ConstantDialogClickListener cancelListener = new ConstantDialogClickListener(5);

    alertDialogBuilder.setNegativeButton(context.getString(android.R.string.cancel), cancelListener);

    alertDialogBuilder.show();
  }

  /**
   * Returns false for every position while the fragment's F0 is null. Otherwise position 0 depends
   * on one check, position 1 needs two checks to pass, and later positions are always available.
   */
  public boolean isOptionAvailable(int id) {
    w1.n_2 drawerFragment = (w1.n_2) host;
    M_2 currentUser = drawerFragment.F0;

    if (currentUser == null) {
      return false;
    }
    switch (id) {
      case 0:
        return ((S0.d_2) drawerFragment.F0).i(13);
      case 1:
        return ((S0.d_2) drawerFragment.F0).i(30) && ((S0.d_2) drawerFragment.F0).i(29);
      default:
        return true;
    }
  }

  /**
   * Builds the drawer list; titles set the row count, so the icon array needs at least as many
   * entries.
   */
  public ListAdapter(w1.n_2 drawerFragment, String[] drawerTitles, Drawable[] drawerIconStyles) {
    this.viewType = 2;
    this.host = drawerFragment;
    this.context = drawerTitles;
    this.extra = new String[drawerTitles.length];
    this.items = drawerIconStyles;
  }

  /**
   * Builds the onboarding sport list; the selected set starts with the ordinal of each sport in
   * the second list, so duplicates collapse into one entry.
   */
  public ListAdapter(OnBoardingPageFragment onBoardingPageFragment, Context context, ArrayList itemArrayList, ArrayList itemArrayList2) {
    this.viewType = 3;
    this.host = onBoardingPageFragment;
    this.context = context;
    this.items = itemArrayList;
    this.extra = new HashSet();

    for (Sport sport : (ArrayList<Sport>) itemArrayList2) {
      ((HashSet) extra).add(sport.ordinal());
    }
  }
}
