// Stand-in for androidx.appcompat.view.menu.MenuPopup: a popup window listing a menu's visible items; a tap runs
// the item's action (a submenu opens in its own popup) and closes the popup.
package menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class MenuPopup extends PopupWindow {
    public final MenuModel menu;
    public final View anchor;
    public final LinearLayout list;
    public boolean forceShowIcon;

    public MenuPopup(MenuModel menu, View anchor) {
        super(new LinearLayout(menu.context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.menu = menu;
        this.anchor = anchor;
        this.list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    /** Lists the visible items, then shows the popup below the anchor. */
    public void show(int gravity) {
        Context context = menu.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        list.removeAllViews();
        for (MenuItemModel item : menu.items) {
            if (!item.visible) {
                continue;
            }
            TextView row = new TextView(context);
            // A checked item gets a tick before its title here, where androidx draws a check box
            // or radio button in the row.
            row.setText(item.checkable && item.checked ? "\u2713 " + item.title : item.title);
            row.setTextColor(item.enabled ? Color.BLACK : Color.GRAY);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setMinWidth((int) (160 * density));
            row.setEnabled(item.enabled);
            if (forceShowIcon) {
                Drawable icon = item.iconRes != 0 || item.icon != null ? item.getIcon() : null;
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(v -> onItemClicked(item));
            list.addView(row);
        }
        menu.closeListener = this::dismiss;
        showAsDropDown(anchor, 0, 0, gravity == Gravity.CENTER ? Gravity.NO_GRAVITY : gravity);
    }

    public void onItemClicked(MenuItemModel item) {
        if (item.subMenu != null) {
            dismiss();
            MenuPopup sub = new MenuPopup(item.subMenu, anchor);
            sub.forceShowIcon = forceShowIcon;
            sub.show(Gravity.NO_GRAVITY);
            return;
        }
        menu.performItemAction(item);
        dismiss();
    }
}
