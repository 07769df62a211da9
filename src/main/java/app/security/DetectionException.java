package app.security;

public class DetectionException extends Exception {
    public final int errorCode;

    public DetectionException(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }

    public DetectionException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static final int ERROR_CODE_A = -4441;
    public static final int ERROR_CODE_B = -4443;

}
