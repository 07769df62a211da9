/*
 * Single-method contract for anything whose work or registration can be cancelled.
 */
package app.util;

public interface Cancelable {
    void cancel();
}
