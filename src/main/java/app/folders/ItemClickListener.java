/*
 * Handles clicks for two adapters, with the kind deciding how adapter and data are cast. In the
 * split-screen path the adapter is a ListAdapter whose context is a PlayerActivity, and data is a
 * Project. Playback is paused, the switch-screens button is shown, a PlaybackFragment gets the
 * project with the split-screen flag, and the picker hosting the list is dismissed. In the folder
 * path the adapter is a FolderListAdapter2 and data is the row's view holder. A
 * ProjectRenameHandler built here is attached to the popup before it is shown.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import app.coach.ui.PlaybackFragment;

import app.dialogs.ProjectPickerFragment;

import app.project.Folder;
import app.project.Project;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

import crashlytics.ProjectRenameHandler;

import androidx.appcompat.content.res.AppCompatResources;

import app.utils.j8;

/**
 * Kind 0 opens the chosen project in split screen, in place of a second video already open; any
 * other kind opens the folder popup menu.
 */
public final class ItemClickListener implements View.OnClickListener {
  public final RecyclerView.Adapter adapter;
  public final Object data;
  public final int kind;

  public ItemClickListener(RecyclerView.Adapter adapter, Object data, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.data = data;
  }

  @Override
  public final void onClick(View view) {
    int clickKind = kind;
    if (clickKind == 0) {
      Context context = (Context) ((ListAdapter) adapter).context;
      PlayerActivity playerActivity = (PlayerActivity) context;
      Project project = (Project) data;
      // Playback is stopped through the view model before the fragment list changes.
      playerActivity.viewModel.playing.setValue(Boolean.valueOf(false));
      ImageButton imageButton = (ImageButton) playerActivity.findViewById(R.id.btnSwitchScreens);
      imageButton.setImageDrawable(AppCompatResources.getDrawable(playerActivity, R.drawable.ic_fullscreen_black_24dp));
      imageButton.setVisibility(0);
      Bundle bundle = new Bundle();
      bundle.putParcelable("project_key", project);
      bundle.putBoolean("is_splitscreen_key", true);
      PlaybackFragment coachViewFragment = new PlaybackFragment();
      int color = playerActivity.drawColor;
      Handler handler = new Handler();
      // A zero delay still defers the runnable to a later pass of this thread's looper, after this
      // click handler has returned.
      handler.postDelayed(new runnable.HandlerRunnable(coachViewFragment, color, handler, 5), 0);
      coachViewFragment.setArguments(bundle);
      // The close runs before the add, so the size check counts only fragments that were already
      // open.
      if (playerActivity.fragments.size() > 1) {
        playerActivity.closeSplitScreen();
      }
      playerActivity.fragments.add(coachViewFragment);
      playerActivity.showVideoFragment(coachViewFragment);
      ((ProjectPickerFragment) ((ListAdapter) adapter).host).dismissInternal(false, false);
      return;
    }
    FolderListAdapter2 folderListAdapter = (FolderListAdapter2) adapter;
    Analytics.logEvent(folderListAdapter.activity, "user_action", "folder_settings_opened", "button_pressed");
    MainActivity activity = folderListAdapter.activity;
    j8 popupMenu = new j8(activity, view);
    new j.i(activity).inflate(R.menu.folder_popup_menu, (k.l_2) popupMenu.a);
    // The folder is looked up by the holder's position at click time, so it matches the row even
    // if items moved after binding.
    Folder folder = (Folder) folderListAdapter.visibleItems.get(((RecyclerView.ViewHolder) data).getAdapterPosition());
    ProjectRenameHandler projectRenameHandler = new ProjectRenameHandler();
    androidx.appcompat.app.AppCompatActivity activity2 = folderListAdapter.activity;
    // Every field the handler uses is filled in here, before the handler is attached to the popup.
    projectRenameHandler.adapter = folderListAdapter;
    projectRenameHandler.folder = folder;
    projectRenameHandler.holder = (RecyclerView.ViewHolder) data;
    projectRenameHandler.activity = activity2;
    projectRenameHandler.resources = activity2.getResources();
    projectRenameHandler.arguments = new Bundle();
    popupMenu.d = projectRenameHandler;
    popupMenu.c();
  }
}
