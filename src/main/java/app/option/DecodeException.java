/*
 * Checked IOException subtype that keeps both a message and the underlying cause.
 */
package app.option;

import java.io.IOException;

public final class DecodeException extends IOException {
  private static final long serialVersionUID = 1L;

  public DecodeException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
