/*
 * Exception that carries an integer error code, a message and an optional cause, all passed on to
 * DetectionException. The constants define codes -7772 through -7781.
 */
package app.security;

public class CheckException extends DetectionException {

    public static final int ERROR_CODE_7781 = -7781;

    public static final int ERROR_CODE_7780 = -7780;

    public static final int ERROR_CODE_7779 = -7779;

    public static final int ERROR_CODE_7778 = -7778;

    public static final int ERROR_CODE_7777 = -7777;

    public static final int ERROR_CODE_7776 = -7776;

    public static final int ERROR_CODE_7775 = -7775;

    public static final int ERROR_CODE_7774 = -7774;

    public static final int ERROR_CODE_7773 = -7773;

    public static final int ERROR_CODE_7772 = -7772;

    public CheckException(int errorCode, String message) {
        super(errorCode, message);
    }

    public CheckException(int errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }
}
