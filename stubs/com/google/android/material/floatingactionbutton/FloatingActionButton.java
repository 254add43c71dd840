// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton: a round image button
// (its tint from android:backgroundTint or setBackgroundTintList).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackgroundTintList() == null) {
            // A fixed blue when the layout gives no tint, while the library takes the tint from
            // the theme.
            setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.rgb(0x1E, 0x88, 0xE5)));
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
    }
}
