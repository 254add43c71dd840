package view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sytetor.coachview.TitleActionBarView;

/**
 * Kind 1: when the title bar's search field loses focus the keyboard closes, and an empty search
 * leaves search mode.
 */
public final class FocusDispatchListener implements View.OnFocusChangeListener {
    public final int kind;
    public final TitleActionBarView titleBar;

    public FocusDispatchListener(int kind, TitleActionBarView titleBar) {
        this.kind = kind;
        this.titleBar = titleBar;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (titleBar.searchText.isEmpty()) {
            titleBar.setSearchMode(false);
        }
    }
}
