/*
 * Writes an option's key bytes and value into a digest; Options.updateDigest calls it for each
 * stored pair.
 */
package app.option;

import java.security.MessageDigest;

public interface DigestUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
