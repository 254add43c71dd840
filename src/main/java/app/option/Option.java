/*
 * Names one setting by a non-empty key and carries its default value and the updater that hashes
 * it. Equality and hash code use only the key. So two options with the same key but different
 * defaults or updaters are the same map key in Options, and Options falls back to `defaultValue`
 * only when no value is stored.
 */
package app.option;

import android.text.TextUtils;

import dispatch.DispatchCallback;
import text.StringUtils;

/** A key for a configuration option and its default value. */
public final class Option {
  /**
   * Every option created through `of` shares this one updater.
   */
  public static final DispatchCallback DEFAULT_UPDATER =
      new DispatchCallback(17);

  /**
   * Filled lazily by Options.updateDigest. Because it is volatile, other threads see the cached
   * bytes once they are set.
   */
  public volatile byte[] keyBytes;
  public final String key;
  public final Object defaultValue;
  public final DigestUpdater updater;

  /**
   * Arguments come in the reverse order of the constructor: default value first, then key.
   */
  public static Option of(Object defaultValue, String key) {
    return new Option(key, defaultValue, DEFAULT_UPDATER);
  }

  public Option(
      String key, Object defaultValue, DigestUpdater updater) {
    // TextUtils.isEmpty is true for both null and "", so both are rejected here.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.defaultValue = defaultValue;
    this.updater = updater;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option other = (Option) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return StringUtils.concat(new StringBuilder("Option{key='"), key, "'}");
  }
}
