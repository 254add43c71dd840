// Stands in for the image loader's request options: size override, transformation and signature.
package app.request;

import app.option.CacheKey;
import app.option.Transformation;

public class ImageRequestOptions {
    public int overrideWidth;
    public int overrideHeight;
    public Transformation transformation;
    public CacheKey signatureKey;

    public ImageRequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** Same as override. */
    public ImageRequestOptions h(int width, int height) {
        return override(width, height);
    }

    /** Sets the transformation applied to the decoded image. */
    public ImageRequestOptions p(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageRequestOptions signature(CacheKey key) {
        signatureKey = key;
        return this;
    }

    /** Copies what the other options set. */
    public ImageRequestOptions apply(ImageRequestOptions other) {
        // An override of zero or less, such as Glide's SIZE_ORIGINAL, is not copied here, while
        // Glide copies whatever the other options set.
        if (other.overrideWidth > 0) {
            override(other.overrideWidth, other.overrideHeight);
        }
        if (other.transformation != null) {
            transformation = other.transformation;
        }
        if (other.signatureKey != null) {
            signatureKey = other.signatureKey;
        }
        return this;
    }
}
