package image.transform;

import android.content.Context;

import java.security.MessageDigest;

import app.option.Transformation;

import resource.Resource;

/**
 * A {@link Transformation} that returns the given {@link Resource} unchanged.
 */
public final class IdentityTransformation implements Transformation {
  /**
   * This class holds no state, so one shared instance serves every caller.
   */
  public static final IdentityTransformation INSTANCE = new IdentityTransformation();

  /** Does nothing. */
  @Override
  public void updateDigest(MessageDigest digest) {
    // Do nothing.
  }

  /**
   * Returns the very same object. The width and height are ignored.
   */
  @Override
  public Resource transform(Context context, Resource resource, int outWidth,
                                int outHeight) {
    return resource;
  }
}
