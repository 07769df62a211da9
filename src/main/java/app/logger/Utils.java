/*
 * Holder class whose private constructor prevents instances from being created.
 */
package app.logger;

public final class Utils {
    private Utils() {
    }
}
