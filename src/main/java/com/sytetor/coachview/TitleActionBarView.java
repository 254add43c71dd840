/*
 * Builds a toolbar that switches between a folder title and a search field and offers a sort menu
 * and an overflow menu. initViews must run after construction: it inflates the layout, gets the
 * TimelineViewModel from the MainActivity context, reads the saved sort order and attaches
 * listeners, filters and menus. setSearchString and setSearchMode look up the inflated children,
 * so they depend on initViews having run. setSearchMode and setSearchIcons set the visibility of
 * the title, the search field, the clear button and the search and menu buttons, and searchText
 * holds the text that setSearchString stored.
 */
package com.sytetor.coachview;

import androidx.lifecycle.ViewModelProvider;

import codeless.ViewUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import utils.PopupMenuHelper;

import inflater.MenuResourceInflater;

import app.dispatch.MultiTypeDispatcher;

import menu.MenuModel;

import view.FocusChangeHandler;

import app.support.TaggedDelegate;

import app.coach.ui.TitleClickListener;
import app.coach.ui.TextChangeListener;
import app.coach.ui.PathCharFilter;
import app.coach.ui.ActionClickListener2;
import app.coach.ui.SortOrder;
import app.coach.ui.TimelineViewModel;
import app.coach.ui.ActionClickListener3;

/**
 * Action bar with a title, a search field, a sort menu and an overflow menu.
 */
public class TitleActionBarView extends Toolbar {
    /**
     * Used when no sort order has been saved yet.
     */
    public static final int DEFAULT_SORT_INDEX = 0;
    /**
     * Starts empty, so search mode first opens with the clear button hidden.
     */
    public String searchText = "";
    public TimelineViewModel viewModel;
    /**
     * Read in initViews before setUpSortMenu, which needs it to choose the checked item.
     */
    public SortOrder sortType;
    public PopupMenuHelper sortMenu = null;
    public PopupMenuHelper overflowMenu = null;

    /**
     * @param context This should be an instance of MainActivity
     * @param attrs AttributeSet
     */
    public TitleActionBarView(Context context, AttributeSet attrs) {
        // Nothing is inflated here; initViews builds the contents.
        super(context, attrs, 0);
    }

    /**
     * Inflates generic_menu into the popup's MenuModel, anchors the popup to the given view and
     * sends item clicks to a MultiTypeDispatcher built with this view.
     */
    private void setUpMenu(View anchor) {
        overflowMenu = new PopupMenuHelper(getContext(), anchor);
        MenuResourceInflater inflater = new MenuResourceInflater(getContext());
        inflater.inflate(R.menu.generic_menu, (MenuModel) overflowMenu.menu);
        MultiTypeDispatcher listener = new MultiTypeDispatcher(
                TitleActionBarView.this, this);
        overflowMenu.onMenuItemClickListener = listener;
    }

    /**
     * Inflates the sort menu and checks the item matching the current SortOrder.
     * @param v Anchor view for the sort menu
     */
    private void setUpSortMenu(View v) {
        sortMenu = new PopupMenuHelper(getContext(), v);
        MenuResourceInflater inflater = new MenuResourceInflater(getContext());
        inflater.inflate(R.menu.sort, (MenuModel) sortMenu.menu);
        MenuModel menu = (MenuModel) sortMenu.menu;
        MenuItem initialSortItem;
        // Each SortOrder ordinal maps to one menu item ID. Ordinal 3, and any ordinal above it,
        // selects the last one.
        switch (sortType.ordinal()) {
            case 0:
                initialSortItem = menu.findItem(2131361955);
                break;
            case 1:
                initialSortItem = menu.findItem(2131361956);
                break;
            case 2:
                initialSortItem = menu.findItem(2131361954);
                break;
            case 3:
            default:
                initialSortItem = menu.findItem(2131361957);
                break;
        }
        // The item is checked before the popup is first shown, so the menu opens with the saved
        // order selected.
        initialSortItem.setChecked(true);
        sortMenu.onMenuItemClickListener = new TaggedDelegate(4,
                TitleActionBarView.this);
    }

    /**
     * @return the search string
     */
    public String getSearchString() {
        return searchText;
    }

    /**
     * Note: If the search is empty, the search mode is set to off.
     *
     * @param s The search string
     */
    public void setSearchString(String s) {
        searchText = s;
        ((EditText)findViewById(R.id.search_filter)).setText(searchText);
        if (!searchText.isEmpty()) {
            setSearchMode(true);
        }
        else {
            setSearchMode(false);
        }
    }

    /**
     * Inflates the layout of the view and wires the buttons, menus and search field.
     */
    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) (getContext().getSystemService(Context.
                LAYOUT_INFLATER_SERVICE));
        // Inflating with attach set adds the layout as children of this toolbar, which every
        // findViewById below relies on.
        inflater.inflate(R.layout.title_bar_view, this, true);
        // The cast requires a MainActivity context, and the view model returned is the one that
        // activity holds.
        ViewModelProvider resolver = new ViewModelProvider(((MainActivity) getContext()));
        viewModel = (TimelineViewModel) resolver.get(TimelineViewModel.class);
        ImageButton deleteSearch = findViewById(R.id.clear_search_button);
        ImageButton showSearchEdit = findViewById(R.id.show_search_button);
        ImageButton showPrefs = findViewById(R.id.show_menu_button);
        ImageButton sorter = findViewById(R.id.sort_settings_button);
        EditText searchValue = findViewById(R.id.search_filter);
        // The sort order is stored as an int, and the preferences file and its key share the same
        // name; SortOrder.fromValue turns the int back into a SortOrder.
        SharedPreferences prefs = getContext().getSharedPreferences("sort_type_key",
                Context.MODE_PRIVATE);
        sortType = SortOrder.fromValue(prefs.getInt("sort_type_key", DEFAULT_SORT_INDEX));
        // The search, menu and erase buttons each get a TitleClickListener, with 0, 1 and 2 as the
        // integer.
        TitleClickListener clickListener = new TitleClickListener(this, 0);

        showSearchEdit.setOnClickListener(clickListener);
        clickListener = new TitleClickListener(this, 1);
        showPrefs.setOnClickListener(clickListener);
        ActionClickListener3 actionClickListener = new ActionClickListener3(this,
                5, searchValue);
        sorter.setOnClickListener(actionClickListener);
        // The sort menu is built only after sortType has been read above.
        setUpSortMenu(sorter);
        setUpMenu(sorter);
        // The view starts with the folder title shown and the search field hidden.
        setSearchMode(false);
        TextChangeListener textListener = new TextChangeListener(this, deleteSearch, 0);
        searchValue.addTextChangedListener(textListener);
        FocusChangeHandler focusListener = new FocusChangeHandler(1, this);
        searchValue.setOnFocusChangeListener(focusListener);
        InputFilter inputFilter = new PathCharFilter(0, this);
        // setFilters replaces any filters set in the layout, so PathCharFilter becomes the only
        // filter on the field.
        searchValue.setFilters(new InputFilter[]{inputFilter});
        ImageButton deleteProperty = (ImageButton) findViewById(R.id
                .erase_properties_button);
        clickListener = new TitleClickListener(this, 2);
        deleteProperty.setOnClickListener(clickListener);
        ActionClickListener2 ondeleteClickListener = new ActionClickListener2(
                this, deleteSearch, searchValue, 0);
        deleteSearch.setOnClickListener(ondeleteClickListener);
        View configLayout = findViewById(R.id.title_bar_tools_view);
        ViewUtils.applyInsets(configLayout, true, false, false, false);
    }

    /**
     * Shows or hides the search field and its clear button.
     *
     * @param modifySearch true to show the search field
     */
    public final void setSearchMode(boolean modifySearch) {
        EditText searchEdit = findViewById(R.id.search_filter);
        ImageButton clearButton = findViewById(R.id.clear_search_button);
        TextView folderTitle = findViewById(R.id.folder_name);
        // The clear button is shown only when searchText already holds text, and focus moves into
        // the field.
        if (modifySearch) {
            searchEdit.setVisibility(VISIBLE);
            if (searchText.isEmpty()) {
                clearButton.setVisibility(GONE);
            }
            else {
                clearButton.setVisibility(VISIBLE);
            }
            folderTitle.setVisibility(GONE);
            searchEdit.requestFocus();
        }
        else {
            searchEdit.setVisibility(View.GONE);
            folderTitle.setVisibility(View.VISIBLE);
            clearButton.setVisibility(GONE);
            setSearchIcons(true);
        }
    }

    /**
     * Shows exactly one of the search and menu buttons and also disables the hidden one.
     */
    public final void setSearchIcons(boolean toSearch) {
        ImageButton searchButton = findViewById(R.id.show_search_button);
        ImageButton menuButton = findViewById(R.id.show_menu_button);
        if (toSearch) {
            menuButton.setVisibility(View.GONE);
            menuButton.setEnabled(false);
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setEnabled(true);
        }
        else {
            searchButton.setVisibility(View.GONE);
            searchButton.setEnabled(false);
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setEnabled(true);
        }
    }
}
