/*
 * Handles the two buttons of TagListDialog. Mode 0 saves the dialog's selected tags as a string
 * set, refreshes the video list in MainActivity and dismisses the dialog. Any other mode empties
 * the selection and redraws the tag grid without saving anything.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.sytetor.coachview.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class TagListClickListener implements View.OnClickListener {
  public final int mode;
  public final TagListDialog owner;

  public TagListClickListener(TagListDialog tagListDialog, int clickMode) {
    this.mode = clickMode;
    owner = tagListDialog;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        // User takes action on TagListDialog
        Context context = owner.getContext();
        ArrayList tagList = owner.selectedTags;

        SharedPreferences sharedPreferences = context.getSharedPreferences("tag_list_key", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Copying into a HashSet drops duplicate tags and loses their order. An empty selection
        // saves an empty set.
        Set<String> stringSet = new HashSet<>();
        stringSet.addAll(tagList);
        edit.putStringSet("tag_list_key", stringSet);
        // apply writes in the background. The refresh that follows casts the dialog's context to
        // MainActivity, so the dialog must be hosted there.
        edit.apply();

        ((MainActivity) owner.getContext()).refreshVideoList();
        owner.mDialog.dismiss();
        break;
      default:
        // User taps clear in TagListDialog
        owner.selectedTags.clear();

        owner.refreshTags();
        break;
    }
  }
}
