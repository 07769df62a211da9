/*
 * Checked exception that only wraps a cause, taking its message from it.
 */
package cast.error;

public class CastBaseException extends Exception {

  public CastBaseException(Throwable inner) {
    super(inner);
  }

}
