// Stands in for the image loader's signature of the night mode bits and the app version key.
package app.signature;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.option.CacheKey;

public final class UiModeSignature implements CacheKey {
    public final int nightMode;
    public final CacheKey versionKey;

    public UiModeSignature(int nightMode, CacheKey versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        versionKey.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UiModeSignature && ((UiModeSignature) o).nightMode == nightMode
                && ((UiModeSignature) o).versionKey.equals(versionKey);
    }

    @Override
    public int hashCode() {
        return 31 * versionKey.hashCode() + nightMode;
    }

    @Override
    public String toString() {
        return versionKey + "#" + nightMode;
    }
}
