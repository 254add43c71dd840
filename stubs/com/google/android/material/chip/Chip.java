// Stand-in for com.google.android.material.chip.Chip: a checkable rounded text button (e its drawable) with an
// optional close icon at its end; h is the close icon's click listener, a(chip) the icon's bounds.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

public class Chip extends CheckBox {
    /** Bounds given to virtual views that have none. */
    public static final Rect w = new Rect();
    public ChipDrawable e;
    public View.OnClickListener h;
    public CharSequence closeIconContentDescription;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        e = new ChipDrawable(Color.LTGRAY, 16 * density);
        setBackground(e);
        setButtonDrawable(null);
        setMinHeight((int) (32 * density));
        setPadding((int) (12 * density), 0, (int) (12 * density), 0);
    }

    /** The close icon's bounds: a square as tall as the chip at its end. */
    public static Rect a(Chip chip) {
        int size = chip.getHeight();
        return new Rect(chip.getWidth() - size, 0, chip.getWidth(), size);
    }

    /** Whether the close icon is shown. */
    public boolean c() {
        return e != null && e.hasCloseIconNode;
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }
}
