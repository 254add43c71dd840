// Stand-in for com.google.android.material.tabs.TabItem: a tab declared in a layout (android:text); the TabLayout
// it is put in turns it into a tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TabItem extends View {
    public final CharSequence text;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the text is read; the icon and custom layout attributes are ignored.
        int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        text = res != 0 ? context.getText(res) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
    }
}
