package cast.error;

import w20.m_2;

/**
 * Wraps another exception as its cause.
 */
public final class CastWrapException extends Exception {

  /**
   * The message is taken from the cause's toString when the cause is non-null.
   */
  public CastWrapException(@m_2 Throwable inner) {
    super(inner);
  }
}
