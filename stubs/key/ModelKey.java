// Stands in for the image loader's key made of the model object itself.
package key;

import java.security.MessageDigest;

import app.option.CacheKey;

public final class ModelKey implements CacheKey {
    public final Object model;

    public ModelKey(Object model) {
        this.model = model;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(model.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelKey && ((ModelKey) o).model.equals(model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
