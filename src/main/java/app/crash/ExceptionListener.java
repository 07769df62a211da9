/*
 * Single-method callback that receives a reported error as a Throwable.
 */
package app.crash;

public interface ExceptionListener {
    void onError(Throwable error);
}
