// Stand-in for androidx.cardview.widget.CardView: a frame drawn as a rounded card (app:cardBackgroundColor,
// app:cardCornerRadius, app:cardElevation).
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public final GradientDrawable card = new GradientDrawable();
    public boolean useCompatPadding;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Elevation stays 0 unless app:cardElevation is given, unlike AndroidX, where it defaults
        // to 2dp.
        float density = context.getResources().getDisplayMetrics().density;
        card.setColor(Color.WHITE);
        card.setCornerRadius(2 * density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                if ("cardBackgroundColor".equals(name)) {
                    card.setColor(res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, Color.WHITE));
                } else if ("cardCornerRadius".equals(name)) {
                    card.setCornerRadius(res != 0 ? context.getResources().getDimension(res) : dimension(attrs.getAttributeValue(i), density));
                } else if ("cardElevation".equals(name)) {
                    setElevation(res != 0 ? context.getResources().getDimension(res) : dimension(attrs.getAttributeValue(i), density));
                }
            }
        }
        setBackground(card);
        setClipToOutline(true);
    }

    private static float dimension(String value, float density) {
        if (value == null) {
            return 0;
        }
        String number = value.replaceAll("[^0-9.\\-]", "");
        return number.isEmpty() ? 0 : Float.parseFloat(number) * (value.endsWith("px") ? 1 : density);
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        this.useCompatPadding = useCompatPadding;
        // Puts the same padding, elevation plus half the corner radius, on every side; AndroidX's
        // compat padding is larger at top and bottom than at the sides.
        int pad = useCompatPadding ? (int) Math.ceil(getElevation() + card.getCornerRadius() / 2) : 0;
        setPadding(pad, pad, pad, pad);
    }
}
