package app.security;

/**
 * The checks' reaction settings and threat callback, written from the checks that call it:
 * getStatus() holds the code each kind of check reports with (codes above 2 count as errors),
 * onCode is told that code before a check records its result, and onFailure is told when a check
 * found a threat (the code and the check's tag).
 */
public interface StatusCallback {
    Codes getStatus();

    void onCode(Integer code);

    void onFailure(Integer code, String tag);

    /** The code of each kind of check. */
    interface Codes {
        Integer getCode();

        Integer getSwitchCode();

        Integer getEnabledCode();

        Integer getStateCode();

        Integer getHandlerCode();
    }
}
