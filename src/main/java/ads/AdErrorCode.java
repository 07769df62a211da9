package ads;

/**
 * Numeric code of an AdException, next to its AdErrorType.
 */
public enum AdErrorCode {
    ;

    private final int code;

    AdErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
