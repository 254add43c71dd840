/*
 * Input filter that blocks ':', '\' and '/' in names typed on six screens; `type` only chooses
 * which owner's context shows the warning toast, and the test is the same in every branch.
 * Returning null accepts the edit as typed, while returning the empty string drops the inserted
 * text.
 */
package app.coach.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import app.dialogs.NewFolderFragment;
import app.dialogs.ProjectPickerFragment;
import app.dialogs.RenameFolderFragment;
import app.dialogs.RenameProjectFragment;
import app.dialogs.TagPickerDialog;

import com.sytetor.coachview.TitleActionBarView;

/** Rejects path separator characters and tells the user why. */
public final class PathCharFilter
implements InputFilter {
    public final Object owner;
    public final int type;

    public PathCharFilter(int type, Object owner) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        String empty = "";
        switch (type) {
            case 0: {
                // Deletions insert nothing and pass. Inserted text holding any of ':', '\\' or
                // '/', such as "/" or "U17/Day 2", is dropped whole.
                if (charSequence != null && charSequence.length() > 0 && ("" + charSequence).matches("(?s).*[:\\\\/].*")) {
                    // The toast uses the short duration, 0, and appears each time an insert is
                    // rejected.
                    Toast.makeText(((TitleActionBarView)owner).getContext(), 2132017195, 0).show();
                    return empty;
                }
                break;
            }
            case 1: {
                // Kinds 1 to 4 repeat kind 0's test and reply, differing only in the owner cast,
                // so the owner must be of the type its kind names; the cast runs only when a
                // rejected insert needs the toast.
                if (charSequence != null && charSequence.length() > 0 && ("" + charSequence).matches("(?s).*[:\\\\/].*")) {
                    Toast.makeText(((NewFolderFragment)owner).getContext(), 2132017195, 0).show();
                    return empty;
                }
                break;
            }
            case 2: {
                if (charSequence != null && charSequence.length() > 0 && ("" + charSequence).matches("(?s).*[:\\\\/].*")) {
                    Toast.makeText(((RenameFolderFragment)owner).getContext(), 2132017195, 0).show();
                    return empty;
                }
                break;
            }
            case 3: {
                if (charSequence != null && charSequence.length() > 0 && ("" + charSequence).matches("(?s).*[:\\\\/].*")) {
                    Toast.makeText(((RenameProjectFragment)owner).getContext(), 2132017195, 0).show();
                    return empty;
                }
                break;
            }
            case 4: {
                if (charSequence != null && charSequence.length() > 0 && ("" + charSequence).matches("(?s).*[:\\\\/].*")) {
                    Toast.makeText(((ProjectPickerFragment)owner).getContext(), 2132017195, 0).show();
                    return empty;
                }
                break;
            }
            default: {
                if (charSequence != null && charSequence.length() > 0 && ("" + charSequence).matches("(?s).*[:\\\\/].*")) {
                    Toast.makeText(((TagPickerDialog)owner).getContext(), 2132017195, 0).show();
                    return empty;
                }
                break;
            }
        }
        // Null tells the framework to keep the source unchanged, which covers deletions and any
        // text without those characters.
        return null;
    }
}
