package cast.error;

import org.jetbrains.annotations.Nullable;

/**
 * Exception carrying a numeric code alongside its message.
 */
public final class CastCodeException extends Exception {

  /**
   * Set once at construction and kept apart from the message text.
   */
  private final int code;

  public CastCodeException(@Nullable String string, int code) {
    super(string);

    this.code = code;
  }

  public final int getCode() {
    return code;
  }
}
