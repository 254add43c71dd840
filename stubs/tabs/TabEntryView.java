// Stand-in for com.google.android.material.tabs.TabLayout.TabView: shows a tab's text; a tap selects the tab.
package tabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class TabEntryView extends TextView {
    public final TabEntry tab;

    public TabEntryView(Context context, TabEntry tab) {
        super(context);
        this.tab = tab;
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setClickable(true);
        setOnClickListener(v -> {
            if (tab.parent != null) {
                tab.parent.i(tab);
            }
        });
        update();
    }

    /** Shows the tab's text; selected tabs are drawn in full white, the others dimmed. */
    public void update() {
        setText(tab.text);
        setTextColor(isSelected() ? Color.WHITE : 0x99FFFFFF);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.WHITE : 0x99FFFFFF);
    }
}
