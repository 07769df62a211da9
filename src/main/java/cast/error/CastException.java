/*
 * Checked exception built from a message, a cause, or both, adding no state of its own.
 */
package cast.error;

public class CastException extends Exception {

  public CastException(String message) {
    super(message);
  }

  public CastException(Throwable cause) {
    super(cause);
  }

  public CastException(String message, Throwable cause) {
    super(message, cause);
  }
}
