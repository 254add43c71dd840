/*
 * Long-press handler whose kind decides how owner, target and argument are read. With kind 0 the
 * owner is a ToolsFragment, the target a TutorialManager and the argument a ShapeType, and the
 * press opens that tool's tutorial dialog. With any other kind the owner is a ListAdapter, the
 * target a RecyclerView.ViewHolder and the argument a String, all handed to showDeleteDialog. If
 * the objects don't match the kind, a cast throws ClassCastException.
 */
package app.coach.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.coachview.TutorialManager;
import app.folders.ListAdapter;
import app.shape.ShapeType;

import com.sytetor.coachview.PlayerActivity;

public final class LongClickAction implements View.OnLongClickListener {
    public final int kind; // 0 = ToolsFragment, otherwise ListAdapter
    public final Object owner;
    public final Object target;
    public final Object argument;

    public LongClickAction(Object owner, Object target, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0: // ToolsFragment: long-press a tool button to show its tutorial
                // The fragment's context must be a PlayerActivity, because its fragment manager
                // hosts the dialog.
                FragmentManager fm = ((PlayerActivity) ((ToolsFragment) owner).getContext()).getSupportFragmentManager();
                TutorialManager tutorial = (TutorialManager) target;
                // The switch is keyed on the enum ordinal, so the tutorial ids follow ShapeType's
                // declaration order. Reordering the enum changes which dialog each tool opens, and
                // ordinals above 7 open nothing.
                switch (((ShapeType) argument).ordinal()) {
                    case 0:
                        tutorial.showTutorialDialog(fm, 2);
                        break;
                    case 1:
                        tutorial.showTutorialDialog(fm, 1);
                        break;
                    case 2:
                        tutorial.showTutorialDialog(fm, 3);
                        break;
                    case 3:
                        tutorial.showTutorialDialog(fm, 11);
                        break;
                    case 4:
                        tutorial.showTutorialDialog(fm, 12);
                        break;
                    case 5:
                        tutorial.showTutorialDialog(fm, 13);
                        break;
                    case 6:
                        tutorial.showTutorialDialog(fm, 15);
                        break;
                    case 7:
                        tutorial.showTutorialDialog(fm, 14);
                        break;
                    default:
                        break;
                }
                break;
            default: // ListAdapter
                ((ListAdapter) owner).showDeleteDialog((androidx.recyclerview.widget.RecyclerView.ViewHolder) target, (String) argument);
                break;
        }
        // Both branches report the long press as not consumed.
        return false;
    }
}
