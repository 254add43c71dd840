// Stands in for the image loader's resource holding a decoded drawable.
package bitmap;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements resource.Resource {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Object get() {
        return drawable;
    }

    @Override
    public int getSize() {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return Math.max(1, ((BitmapDrawable) drawable).getBitmap().getByteCount());
        }
        return 1;
    }

    @Override
    public void recycle() {
        // The drawable may still be shown; it is left to the garbage collector.
    }
}
