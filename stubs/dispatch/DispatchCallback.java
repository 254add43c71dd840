// Stand-in for the image loader's option key updater; kind 17 adds nothing to the key.
package dispatch;

import java.security.MessageDigest;

import app.option.DigestUpdater;

public class DispatchCallback implements DigestUpdater {
    public final int kind;

    public DispatchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
