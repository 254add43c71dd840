/*
 * Pairs a caller-supplied MessageDigest with its own DigestAccumulator, and getAccumulator returns
 * that same accumulator on every call.
 */
package app.memory;

import hashing.DigestAccumulator;
import hashing.HashProvider;

import java.security.MessageDigest;

public final class MessageDigestKeyHasher implements HashProvider {
    public final DigestAccumulator buffer = new DigestAccumulator();
    public final MessageDigest digest;

    public MessageDigestKeyHasher(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final DigestAccumulator getAccumulator() {
        return buffer;
    }
}
