/*
 * Shows a grid of tags with the selected ones first, followed by the rest of the application's tag
 * store. The selection is loaded from AppSettings each time the view is created. It is shared with
 * TagListClickListener through the public selectedTags list and saved only when that listener runs
 * in mode 0.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coach.ui.TagManager;
import app.folders.TagListAdapter;
import app.settings.AppSettings;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.R;

import java.util.ArrayList;

public final class TagListDialog extends androidx.fragment.app.DialogFragment {
    public ArrayList selectedTags;

    @Override
    public final void onResume() {
        // Setting mCalled takes the place of calling super.onResume(), since the fragment
        // framework checks this flag after onResume returns.
        mCalled = true;
        Window window = mDialog.getWindow();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        // The window takes 90% of the display width, for example 972 px on a 1080 px display, with
        // a wrap-content height. Gravity 17 centres it.
        window.setLayout((int) (width * 0.9), -2);
        window.setGravity(17);
        refreshTags();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public final void refreshTags() {
        RecyclerView listView = mView.findViewById(R.id.tag_filter_list);
        // A fresh adapter is built on every call, so the grid always reflects the current
        // selectedTags.
        listView.removeAllViews();

        listView.setLayoutManager(new GridLayoutManager(2));
        Context context = getContext();

        TagListAdapter tagListAdapter = new TagListAdapter();
        tagListAdapter.host = this;
        tagListAdapter.items = new ArrayList<>();

        Context appContext = context.getApplicationContext();
        TagManager tagManager = ((CoachViewApplication) appContext).tagStore;
        ((java.util.ArrayList) tagListAdapter.items).clear();

        ((java.util.ArrayList) tagListAdapter.items).addAll(selectedTags);

        ArrayList remainingTags = new ArrayList(tagManager.tags);
        // removeAll uses equals, so only exact matches are removed. Example: selected [b] and
        // store [a, b, c] give the items [b, a, c].
        remainingTags.removeAll(selectedTags);

        ((java.util.ArrayList) tagListAdapter.items).addAll(remainingTags);
        listView.setAdapter(tagListAdapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Reloading here means that a selection cleared but not saved is replaced by the stored
        // one whenever the view is rebuilt.
        this.selectedTags = AppSettings.getTagList(getContext());

        View inflatedView = inflater.inflate(R.layout.tag_list_dialog, container, false);
        Button cancelButton = inflatedView.findViewById(R.id.cancel_set_tag_button);
        Button setTagsButton = inflatedView.findViewById(R.id.clear_set_tag_button);

        // cancel_set_tag_button gets mode 0, which saves and closes; clear_set_tag_button gets
        // mode 1, which clears.
        cancelButton.setOnClickListener(new TagListClickListener(this, 0));
        setTagsButton.setOnClickListener(new TagListClickListener(this, 1));

        return inflatedView;
    }
}
