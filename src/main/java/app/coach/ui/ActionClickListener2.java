/*
 * Click handler shared by three screens, with `kind` fixed at construction choosing the branch and
 * deciding what the untyped owner, button and input fields hold. Kind 0 clears the title bar's
 * search, kind 1 opens a project's options popup from the folder list, and every other kind clears
 * the tag picker's query.
 */
package app.coach.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import analytics.Analytics;
import codeless.CodelessMatcher;
import app.dialogs.TagPickerDialog;
import app.folders.FolderListAdapter2;
import app.inflater.PopupMenuInflater;
import androidx.recyclerview.widget.RecyclerView;
import app.menu.MenuModel;
import app.popup.AnchoredPopupMenu;
import app.project.Project;

import com.sytetor.coachview.TitleActionBarView;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Object owner;
    public final Object button;
    public final Object input;
    public final int kind;

    public ActionClickListener2(Object owner, Object button, Object input, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.button = button;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((ImageButton)button).setVisibility(View.GONE);
                ((TitleActionBarView)owner).searchText = "";
                ((EditText)input).setText((CharSequence)"");
                // Clearing the text keeps search mode open while the field still has focus; search
                // mode is left only when the field is not focused.
                if (((EditText)input).isFocused()) break;
                ((TitleActionBarView)owner).setSearchMode(false);
                break;
            }
            case 1: {
                // In this branch the button field carries the Project and the input field carries
                // the row's ViewHolder.
                FolderListAdapter2 folderListAdapter2 = (FolderListAdapter2)owner;
                Analytics.logEvent(folderListAdapter2.activity, "user_action", "project_settings_opened", "button_pressed");
                folderListAdapter2.selectedProject = (Project)button;
                AnchoredPopupMenu popupMenu = new AnchoredPopupMenu(folderListAdapter2.activity, view);
                new PopupMenuInflater(folderListAdapter2.activity).inflate(2131689476, (MenuModel)popupMenu.menu);
                // The selected project must be stored first, because this check reads it back; a
                // pinned project gets a different title on the first menu item.
                if (folderListAdapter2.selectedProject.pinned) {
                    ((MenuModel)popupMenu.menu).getItem(0).setTitle(2132017698);
                }
                popupMenu.listener = new CodelessMatcher(folderListAdapter2, (RecyclerView.ViewHolder)input, view);
                popupMenu.show();
                return;
            }
            default: {
                ((ImageButton)button).setVisibility(View.GONE);
                ((TagPickerDialog)owner).query = "";
                ((EditText)input).setText((CharSequence)"");
                return;
            }
        }
    }
}
