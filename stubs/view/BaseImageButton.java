// Stands in for the support library's AppCompatImageButton: a platform ImageButton.
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class BaseImageButton extends ImageButton {
    public BaseImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
