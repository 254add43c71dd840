package app.option;

import java.security.MessageDigest;

import maps.KeyedArrayMap;

/**
 * Contains a set of key value pairs used by decoders and encoders.
 *
 * @see Option
 */
public final class Options implements CacheKey {
  public final KeyedArrayMap values = new KeyedArrayMap();

  /**
   * The containsKey check makes an option stored with a null value return null rather than its
   * default.
   */
  public Object getValue(Option option) {
    return values.containsKey(option) ? values.getOrDefault(option, null) : option.defaultValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Each stored option feeds its key bytes and value into the digest, in the map's index order.
    for (int i = 0; i < values.count; i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      DigestUpdater updater = option.updater;
      // the key's bytes are computed once and cached on the option
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }
}
