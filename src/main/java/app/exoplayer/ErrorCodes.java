/*
 * Holds one shared integer error code constant.
 */
package app.exoplayer;

public final class ErrorCodes {
    public static final int ERROR_CODE = 10002;
    public static final ErrorCodes INSTANCE = new ErrorCodes();

    private ErrorCodes() {
    }
}
