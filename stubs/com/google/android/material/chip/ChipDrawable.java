// Stand-in for com.google.android.material.chip.ChipDrawable: a chip's rounded background; hasCloseIconNode tells
// whether its close icon is shown.
package com.google.android.material.chip;

import android.graphics.drawable.GradientDrawable;

public class ChipDrawable extends GradientDrawable {
    public boolean hasCloseIconNode;

    public ChipDrawable(int color, float radius) {
        setColor(color);
        setCornerRadius(radius);
    }
}
