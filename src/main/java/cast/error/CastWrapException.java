package cast.error;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps another exception as its cause.
 */
public final class CastWrapException extends Exception {

  /**
   * The message is taken from the cause's toString when the cause is non-null.
   */
  public CastWrapException(@Nullable Throwable inner) {
    super(inner);
  }
}
