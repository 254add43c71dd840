/*
 * Exposes a chip to accessibility services as virtual children and fills in each child's node
 * info. Virtual id 0 is always listed. Id 1 is listed only when the chip's conditions hold. Node
 * info for id 1 takes its description from the chip's close icon or from a formatted string, its
 * bounds from Chip.a, a click action and the chip's enabled state. Every other id gets an empty
 * description and the bounds in Chip.w.
 */
package chip;

import accessibility.ActionCompat;
import accessibility.NodeInfoCompat;

import widget.AngleShape;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends AngleShape {

    public final Chip chip;

    /**
     * The superclass receives the second chip, while the field keeps the first, which both
     * overrides read.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public void getVisibleVirtualViewIds(ArrayList list) {
        // Id 0 is added unconditionally, so the list always holds at least one id.
        list.add(0);
        Rect bounds = Chip.w;
        // The null check on chip.e comes before hasCloseIconNode is read, so short-circuit
        // evaluation avoids dereferencing null.
        if (chip.c() && chip.e != null && chip.e.hasCloseIconNode && chip.h != null) {
            list.add(1);
        }
    }

    @Override
    public void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoCompat node) {
        AccessibilityNodeInfo info = node.info;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                info.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int id = 2132017470;
                Object[] objArr = new Object[1];
                // Null or empty text becomes "", so a null value is never passed as the format
                // argument.
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
                objArr[0] = text;
                // Trimming drops the surrounding whitespace the format leaves when the text is
                // empty.
                info.setContentDescription(context.getString(id, objArr).trim());
            }
            info.setBoundsInParent(Chip.a(chip));
            node.addAction(ActionCompat.CLICK_ACTION);
            info.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1, including 0, ends up here.
        info.setContentDescription("");
        info.setBoundsInParent(Chip.w);
    }
}
