/*
 * Acts on focus loss only; gaining focus returns at once and leaves the keyboard as it is. Losing
 * focus always hides the keyboard before any kind-specific step.
 */
package view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sytetor.coachview.TitleActionBarView;

/**
 * A search field that loses focus hides the soft keyboard. Kind 1: the title bar's, where an empty
 * search also leaves search mode; kind 2: the project picker's.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;

    public FocusChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null. In that case the keyboard is left alone, but the
        // search check below still runs.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Every kind except 1 stops after hiding the keyboard. For kind 1, a non-empty search
        // keeps search mode on.
        if (kind == 1 && ((TitleActionBarView) owner).searchText.isEmpty()) {
            ((TitleActionBarView) owner).setSearchMode(false);
        }
    }
}
