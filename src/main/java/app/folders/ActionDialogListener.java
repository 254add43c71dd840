/*
 * Confirms a delete chosen in a dialog. The kind picks the branch, and each branch casts target
 * and payload to the types it expects. It then updates the backing data, logs an analytics event
 * where one applies, and asks the adapter to rebind the row of the given holder. Kinds 0 and 2
 * delete a project, kind 1 deletes a tag from the tag list and from every stored project, and any
 * other kind deletes a folder. The constructor arguments must match the kind, or the casts in
 * onClick fail.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import android.content.Context;
import android.content.DialogInterface;

import com.sytetor.coachview.CoachViewApplication;

import listeners.ThumbnailClickListener;

import java.util.ArrayList;
import java.util.Iterator;

import app.coach.ui.TagManager;

import app.dialogs.TagPickerDialog;

import app.project.Folder;
import app.project.Project;

import crashlytics.ProjectRenameHandler;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
  public final Object target;
  public final Object payload;
  public final RecyclerView.ViewHolder holder;
  /**
   * Kind 0 expects a ThumbnailClickListener over a ListAdapter plus a Project; kind 1 a
   * ListAdapter plus a tag String; kind 2 a ThumbnailClickListener over a FolderListAdapter2 plus
   * a Project; any other value a ProjectRenameHandler plus a Folder.
   */
  public final int kind;

  public ActionDialogListener(Object target, Object payload, RecyclerView.ViewHolder holder, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (kind) {
      case 0:
        {
          ListAdapter listAdapter = (ListAdapter) ((ThumbnailClickListener) target).adapter;
          Analytics.logEvent((Context) listAdapter.context, "user_action", "project_deleted", ((Project) payload).name);
          ((com.google.android.gms.internal.measurement.b_2) listAdapter.extra).removeProject((Project) payload);
          ((ArrayList) listAdapter.items).remove(payload);
          listAdapter.notifyItemChanged(this.holder.getAdapterPosition());
          return;
        }
      case 1:
        {
          ListAdapter listAdapter = (ListAdapter) target;
          TagManager tagManager = (TagManager) listAdapter.host;
          String tag = (String) payload;
          // An empty tag skips the manager update and save, but it is still dropped from the list
          // and from the projects below.
          if (!tag.isEmpty()) {
            tagManager.tags.remove(tag);
            tagManager.saveFolders();
          }
          ((ArrayList) listAdapter.items).remove(payload);
          Iterator iterator = ((ArrayList) ((CoachViewApplication) ((Context) listAdapter.context).getApplicationContext()).projectStore.projects).iterator();
          while (iterator.hasNext()) {
            Project project = (Project) iterator.next();
            Iterator tagIterator = project.tags.iterator();
            // Matching ignores case and stops at the first hit, so each project loses at most one
            // tag per delete; the break also ends the iteration right after the collection
            // changed.
            while (tagIterator.hasNext()) {
              String projectTag = (String) tagIterator.next();
              if (projectTag.equalsIgnoreCase((String) payload)) {
                project.tags.remove(projectTag);
                break;
              }
            }
            // Every project is saved, including those that had no matching tag.
            project.save(((TagPickerDialog) listAdapter.extra).getContext());
          }
          listAdapter.notifyItemChanged(this.holder.getAdapterPosition());
          return;
        }
      case 2:
        {
          FolderListAdapter2 listAdapter = (FolderListAdapter2) ((ThumbnailClickListener) target).adapter;
          Analytics.logEvent(listAdapter.activity, "user_action", "project_deleted", ((Project) payload).name);
          listAdapter.projectStore.removeProject((Project) payload);
          // Re-running the current query rebuilds the filtered list without the removed project.
          listAdapter.filter(listAdapter.query);
          listAdapter.notifyItemChanged(this.holder.getAdapterPosition());
          return;
        }
      default:
        {
          FolderListAdapter2 listAdapter = (FolderListAdapter2) ((ProjectRenameHandler) target).adapter;
          Analytics.logEvent(listAdapter.activity, "user_action", "folder_deleted", ((Folder) payload).name);
          // The folder leaves both the persistent store and the visible list, so the rebind below
          // no longer shows it.
          listAdapter.folderStore.removeFolder(listAdapter.activity, (Folder) payload);
          listAdapter.visibleItems.remove(payload);
          listAdapter.notifyItemChanged(this.holder.getAdapterPosition());
          return;
        }
    }
  }
}
