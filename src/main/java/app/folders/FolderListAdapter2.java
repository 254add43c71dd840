/*
 * Shows folders and projects as cards in a RecyclerView. filter builds visibleItems with folders
 * first and projects after them, taken either from the activity's current directory or from a
 * search. getItemViewType maps each entry to 0 for a project or 1 for a folder, and
 * onCreateViewHolder uses that value to pick a card layout while onBindViewHolder uses it to
 * choose how to fill the card. Binding attaches click, long-click and menu listeners that keep
 * this adapter, the item and its holder. Those listeners toggle the selected flags that binding
 * and hasSelectedItems read.
 */
package app.folders;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.coach.ui.ActionClickListener2;
import app.coach.ui.TagManager;

import app.project.Folder;
import app.project.Project;

import bitmap.CropTransformation;
import bitmap.ScaleMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;

import listeners.ThumbnailClickListener;

import imagerequest.ImageLoadCallback;
import imagerequest.LoadOptions;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderListAdapter2 extends RecyclerView.Adapter {
    /**
     * Supplies multiSelectMode, the current directory, resources and the Glide context.
     */
    public MainActivity activity;
    public com.google.android.gms.internal.measurement.b_2 projectStore;
    public MainActivity mainActivity;
    /**
     * Its tags list is scanned as folders, both by the search in filter and by hasSelectedItems.
     */
    public TagManager folderStore;
    /**
     * Holds the projects from the last filter call, which also form the tail of visibleItems.
     */
    public ArrayList projects;
    /**
     * filter does not store this value. The dismiss listener passes it back into filter, and the
     * folder click listener uses it to tell search results from directory browsing.
     */
    public String query;
    /**
     * Cleared by the mode 0 dismiss listener after the list is rebuilt.
     */
    public Project selectedProject;
    /**
     * Indexed by adapter position: folders come first, then the entries of projects.
     */
    public ArrayList visibleItems;

    @Override
    public int getItemViewType(int i) {
        // A project gives 0 and a folder gives 1; an entry of any other type also gives 0.
        return this.visibleItems.get(i) instanceof Project ? 0 : this.visibleItems.get(i) instanceof Folder ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 inflates the project card and any other type inflates the folder card; both
        // root views are cast to CardView.
        return new CardViewHolder((CardView) LayoutInflater.from(viewGroup.getContext()).inflate(i == 0 ? R.layout.card_view_project : R.layout.card_view_folder, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        String sb;
        RecyclerView.ViewHolder cardViewHolder = itemViewHolder;
        // A holder of type 0 is bound as a project and returns early; every other type falls
        // through to the folder binding below.
        if (cardViewHolder.viewType == 0) {
            ImageView imageView = cardViewHolder.itemView.findViewById(R.id.project_thumbnail);
            TextView textView = cardViewHolder.itemView.findViewById(R.id.project_name);
            Project project = (Project) this.visibleItems.get(i);
            CheckBox checkBox = cardViewHolder.itemView.findViewById(R.id.project_selected);
            // Outside multi-select, binding clears selected. After a full rebind on leaving the
            // mode, no bound project stays selected.
            if (this.activity.multiSelectMode) {
                checkBox.setChecked(project.selected);
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
                project.selected = false;
            }
            Iterable tags = project.getTagsContaining("");
            // Tags are joined with ", ", so tags a and b give "a, b". With no tags the string
            // stays empty and the tag view is hidden.
            StringBuilder sb2 = new StringBuilder();
            Iterator it = tags.iterator();
            if (it.hasNext()) {
                sb2.append((CharSequence) it.next());
                while (it.hasNext()) {
                    sb2.append(", ");
                    sb2.append((CharSequence) it.next());
                }
            }
            sb = sb2.toString();

            TextView textView2 = cardViewHolder.itemView.findViewById(R.id.tagView);
            if (sb.isEmpty()) {
                textView2.setVisibility(View.GONE);
            } else {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(sb);
            }
            ImageView imageView2 = cardViewHolder.itemView.findViewById(R.id.readOnly);
            if (project.readOnly) {
                imageView2.setVisibility(View.VISIBLE);
            } else {
                imageView2.setVisibility(View.GONE);
            }
            Resources resources = this.activity.getResources();
            // This flag chooses the thumbnail path below: when it is false a placeholder is shown,
            // and when it is true Glide loads the project's video path.
            boolean hasDefaultThumbnail = com.google.android.gms.internal.measurement.b_2.D(this.activity, project);
            TextView textView22 = cardViewHolder.itemView.findViewById(R.id.indexDot);
            if (project.indexed) {
                textView22.setVisibility(View.VISIBLE);
            } else {
                textView22.setVisibility(View.GONE);
            }
            if (!hasDefaultThumbnail) {
                // The placeholder branch uses an icon on a light grey background with a mode 2
                // click listener; the Glide branch uses a mode 3 listener.
                imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_film));
                imageView.setBackgroundColor(resources.getColor(R.color.lightGrey));
                imageView.setOnClickListener(new ThumbnailClickListener(this, project, resources, cardViewHolder, 2));
            } else {
                RequestManager a = Glide.with(this.activity);
                String abstractClipPath = project.videoPath;
                a.getClass();
                // The request is built by hand with videoPath as its model, which is why
                // isModelSet is set next to it.
                RequestBuilder b = new RequestBuilder(a.glide, a, Drawable.class, a.context);
                b.model = abstractClipPath;
                b.isModelSet = true;
                ScaleMode cropMode = ScaleMode.CROP;
                RequestBuilder thumbnail = (RequestBuilder) ((RequestBuilder) b.p(new CropTransformation()))
                        .override(resources.getDimensionPixelSize(2131166050), resources.getDimensionPixelSize(2131166050));
                ImageLoadCallback callback = new ThumbnailLoadCallback(this, imageView, resources);
                thumbnail.requestListeners = null;
                if (thumbnail.requestListeners == null) {
                    thumbnail.requestListeners = new ArrayList<>();
                }
                // After the reset above, ThumbnailLoadCallback is the only request listener, so a
                // failed load falls back to its drawable.
                thumbnail.requestListeners.add(callback);

                thumbnail.apply(new LoadOptions().preset()).into(imageView);
                imageView.setOnClickListener(new ThumbnailClickListener(this, this.activity, project, cardViewHolder, 3));
            }
            textView.setText(project.name);
            // Long-pressing the thumbnail and tapping the menu button both hand over this project
            // and its holder, so the handlers can act on this row.
            imageView.setOnLongClickListener(new ProjectLongClickListener(this, project, cardViewHolder));
            ((ImageButton) cardViewHolder.itemView.findViewById(R.id.context_menu)).setOnClickListener(new ActionClickListener2(this, project, cardViewHolder, 1));
            return;
        }
        TextView textView3 = cardViewHolder.itemView.findViewById(R.id.folder_name);
        Folder folder = (Folder) this.visibleItems.get(i);
        textView3.setText(folder.name); // set folder name

        // Set folder selector
        CheckBox checkBox2 = cardViewHolder.itemView.findViewById(R.id.selectFolder);
        if (this.activity.multiSelectMode) {
            // Like project.selected, the folder's selection is cleared whenever the row binds
            // outside multi-select.
            checkBox2.setChecked(folder.selected);
            checkBox2.setVisibility(View.VISIBLE);
        } else {
            checkBox2.setVisibility(View.GONE);
            folder.selected = false;
        }

        // Set OnClick for folder icon
        ImageView imageView3 = cardViewHolder.itemView.findViewById(R.id.folder_thumbnail);
        // Mode 0 either opens the folder or, during multi-select, toggles its selection.
        imageView3.setOnClickListener(new ItemClickListener2(this, this.activity, folder, cardViewHolder, 0));
        imageView3.setOnLongClickListener(new FolderLongClickListener(this, this.activity, folder, cardViewHolder));

        // Set OnClick for the menu button
        ImageButton folderMenuButton = cardViewHolder.itemView.findViewById(R.id.folder_menu);
        folderMenuButton.setOnClickListener(new ItemClickListener(this, cardViewHolder, 1));
    }

    /**
     * Returns true if any listed project or any folder in folderStore.tags is selected.
     * Folders are checked across all tags, not just the visible ones.
     */
    public final boolean hasSelectedItems() {
        // If no project is selected the flag stays false, and an empty project list or tag list
        // simply adds nothing.
        Iterator it = this.projects.iterator();
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((Project) it.next()).selected) {
                z = true;
                break;
            }
        }
        Iterator folders = this.folderStore.tags.iterator();
        while (folders.hasNext()) {
            if (((Folder) folders.next()).selected) {
                return true;
            }
        }
        return z;
    }

    /**
     * Replaces visibleItems and projects. A null or empty query lists the current
     * directory, and any other query searches.
     */
    public void filter(String str) {
        MainActivity mainActivity = this.activity;
        // A new list is made on each call. filter does not notify observers itself, so callers
        // must refresh the rows.
        this.visibleItems = new ArrayList();
        Folder currentDirectory = mainActivity.currentDirectory;
        // A null or empty query lists the directory's sorted folders and then its projects.
        if (str == null || str.equals("")) {
            this.projects = currentDirectory.getProjects(mainActivity);
            this.visibleItems.addAll(currentDirectory.getSortedFolders(mainActivity));
        } else {
            this.projects = this.projectStore.v(str, true);
            ArrayList arrayList = this.visibleItems;
            TagManager tagManager = this.folderStore;
            tagManager.getClass();
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = tagManager.tags.iterator();
            while (it2.hasNext()) {
                Folder folder = (Folder) it2.next();
                // Matching ignores case and looks for a substring, so the query "tRa" matches a
                // folder named "Training". A folder whose name is exactly the one reserved name is
                // never listed.
                if (!folder.name.equals("CoachView") && folder.name.toLowerCase().contains(str.toLowerCase())) {
                    arrayList2.add(folder);
                }
            }
            arrayList.addAll(arrayList2);
        }
        // The projects always go last, so in search results the matching folders come before
        // them.
        this.visibleItems.addAll(this.projects);
    }
}
