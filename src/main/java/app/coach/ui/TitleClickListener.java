/*
 * Click handler for the title action bar in which mode picks the action: 0 toggles the settings
 * panel, 1 leaves the search field, and any other value enters search mode and raises the
 * keyboard.
 */
package app.coach.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;
import com.sytetor.coachview.TitleActionBarView;

public final class TitleClickListener implements View.OnClickListener {
    public final int mode;
    public final TitleActionBarView view;

    public TitleClickListener(TitleActionBarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        TitleActionBarView titleActionBar = this.view;
        switch (mode) {
            case 0: {
                // An existing settings fragment means this click closes it by popping the back
                // stack entry added below.
                if (((MainActivity) titleActionBar.getContext()).getSupportFragmentManager().findFragmentByTag("settings_fragment") == null) {

                    FragmentManager fm = ((MainActivity) titleActionBar.getContext()).getSupportFragmentManager();

                    BackStackRecord ft = new BackStackRecord(fm);

                    // No enter animation is used; leaving or popping slides out to the right.
                    ft.mEnterAnim = 0;
                    ft.mExitAnim = R.anim.slide_out_right;
                    ft.mPopEnterAnim = 0;
                    ft.mPopExitAnim = R.anim.slide_out_right;

                    SettingsDialogFragment dialog = new SettingsDialogFragment();
                    // The panel takes the bar's height as its top scroll margin.
                    dialog.scrollTopMargin = titleActionBar.getHeight();

                    ft.doAddOp(R.id.fragment_container, dialog, "settings_fragment", 1);
                    // The back stack entry is what lets popBackStack remove the panel on the next
                    // click.
                    ft.addToBackStack();
                    ft.commitInternal(false);
                } else
                    ((MainActivity) titleActionBar.getContext()).getSupportFragmentManager().popBackStack();
                break;
            }
            // Focus leaves the search field, then setSearchIcons(true) resets the icons.
            case 1: {
                ((EditText) titleActionBar.findViewById(R.id.search_filter)).clearFocus();
                titleActionBar.setSearchIcons(true);
                break;
            }
            default: {

                // Search mode is switched on first, and then the soft keyboard is requested for
                // the search field.
                titleActionBar.setSearchMode(true);
                EditText searchText = (EditText) titleActionBar.findViewById(R.id.search_filter);
                ((InputMethodManager) titleActionBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
