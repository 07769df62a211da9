package app.security;

/** A check's failure with its error code (e.g. -8884: no SHA-256 digest). */
public class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
