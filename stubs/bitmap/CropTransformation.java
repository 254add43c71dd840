// Stands in for the image loader's centre crop: the bitmap is scaled to cover the size and its middle is kept.
package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import java.security.MessageDigest;

import app.option.CacheKey;
import app.option.Transformation;
import resource.Resource;

public class CropTransformation implements Transformation {
    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // A size of zero or less leaves the image unchanged here, while Glide's
        // BitmapTransformation throws for invalid sizes and uses the bitmap's own size for
        // SIZE_ORIGINAL.
        if (!(resource.get() instanceof BitmapDrawable) || outWidth <= 0 || outHeight <= 0) {
            return resource;
        }
        Bitmap in = ((BitmapDrawable) resource.get()).getBitmap();
        if (in == null || (in.getWidth() == outWidth && in.getHeight() == outHeight)) {
            return resource;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (in.getWidth() * outHeight > outWidth * in.getHeight()) {
            scale = (float) outHeight / in.getHeight();
            dx = (outWidth - in.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) outWidth / in.getWidth();
            dy = (outHeight - in.getHeight() * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, in.getConfig() != null ? in.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(in, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return new DrawableResource(new BitmapDrawable(context.getResources(), out));
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update("bitmap.CropTransformation".getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropTransformation;
    }

    @Override
    public int hashCode() {
        return CropTransformation.class.hashCode();
    }
}
